/*
 * List adapter for past orders: each item_order_history row shows an OrderEntity's type, number,
 * money, date and status. Rows are recycled, with the ViewHolder kept in the tag to avoid repeated
 * lookups.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.OrderEntity;

public class OrderHistoryAdapter extends MBaseAdapter<OrderEntity> {

    public OrderHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A row is inflated only when none is offered for reuse, then tagged with its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderEntity entity = items.get(position);

        // Each of the five getters goes to its own text view; status is shown as given, with no
        // mapping.
        holder.type.setText(entity.getType());
        holder.number.setText(entity.getNumber());
        holder.money.setText(entity.getMoney());
        holder.date.setText(entity.getDate());
        holder.status.setText(entity.getStatus());

        return convertView;
    }

    /**
     * Holds the five text views of one row, looked up when it is first inflated.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView type;
        TextView number;
        TextView money;
        TextView date;
        TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.vType);
            number = (TextView) itemView.findViewById(R.id.vNumber);
            money = (TextView) itemView.findViewById(R.id.vMoney);
            date = (TextView) itemView.findViewById(R.id.vDate);
            status = (TextView) itemView.findViewById(R.id.vStatus);
        }
    }
}
