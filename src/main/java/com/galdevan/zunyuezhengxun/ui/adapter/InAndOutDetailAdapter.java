/*
 * List adapter for income and spending details: each item_in_and_out_detail row shows the type,
 * money, content and date of one InAndOutDetailEntity. Rows are recycled, with the ViewHolder kept
 * in the view's tag, so only new rows pay for inflation and findViewById.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.InAndOutDetailEntity;

public class InAndOutDetailAdapter extends MBaseAdapter<InAndOutDetailEntity> {

    public InAndOutDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // With no recycled row, a fresh one is inflated (not attached to parent) and its holder is
        // stored as the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_in_and_out_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InAndOutDetailEntity entity = items.get(position);

        holder.type.setText(entity.getType());
        holder.money.setText(entity.getMoney());
        // Content is parsed as HTML, so markup in it renders as styled text, while the other three
        // fields are shown as plain text.
        holder.content.setText(Html.fromHtml(entity.getContent()));
        holder.date.setText(entity.getDate());

        return convertView;
    }

    /**
     * Caches the row's four text views; it is built only when a row is first inflated.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView type;
        TextView money;
        TextView content;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.vType);
            money = (TextView) itemView.findViewById(R.id.vMoney);
            content = (TextView) itemView.findViewById(R.id.vContent);
            date = (TextView) itemView.findViewById(R.id.vDate);
        }
    }
}
