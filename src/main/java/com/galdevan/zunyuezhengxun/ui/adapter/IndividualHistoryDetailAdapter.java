/*
 * List adapter for detail rows of an individual history record: each
 * item_individual_history_detail row shows the shares name, code and type of one
 * InHistoryDeEntity. Recycled rows are reused, and their holder comes back from the view tag.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.InHistoryDeEntity;

public class IndividualHistoryDetailAdapter extends MBaseAdapter<InHistoryDeEntity> {

    public IndividualHistoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflate only when no row is offered for reuse, then store the holder as the tag so the
        // cast in the else branch finds it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_individual_history_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InHistoryDeEntity entity = items.get(position);

        // The name, code and type getters feed vName, vCode and vType in that order.
        holder.name.setText(entity.getSharesName());
        holder.code.setText(entity.getSharesCode());
        holder.type.setText(entity.getSharesType());

        return convertView;
    }

    /**
     * Holds the three text views looked up once per inflated row.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView name;
        TextView code;
        TextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.vName);
            code = (TextView) itemView.findViewById(R.id.vCode);
            type = (TextView) itemView.findViewById(R.id.vType);
        }
    }
}
