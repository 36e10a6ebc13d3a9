/*
 * List adapter that shows one bill record per CommonEntity, with title, money, date and status in
 * each item_bill_recode row. Rows are inflated only when the list offers none to recycle, and each
 * row's ViewHolder rides in its tag so later binds skip the view lookups.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.CommonEntity;

public class BillRecodeAdapter extends MBaseAdapter<CommonEntity> {

    public BillRecodeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled row exists, so one is inflated against parent for
        // layout params only, with attachToRoot false, and tagged with its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_recode, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // items and inflater come from MBaseAdapter, and position must be a valid index into
        // items.
        CommonEntity entity = items.get(position);

        holder.title.setText(entity.getTitle());
        holder.money.setText(entity.getMoney());
        holder.date.setText(entity.getDate());
        holder.status.setText(entity.getStatus());

        return convertView;
    }

    /**
     * Looks up the four text views once for each inflated row.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView title;
        TextView money;
        TextView date;
        TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.vTitle);
            money = (TextView) itemView.findViewById(R.id.vMoney);
            date = (TextView) itemView.findViewById(R.id.vDate);
            status = (TextView) itemView.findViewById(R.id.vStatus);
        }
    }
}
