/*
 * List adapter for NewsEntity items that binds only the date into each item_individual_history
 * row, reusing recycled rows through the ViewHolder stored in their tag.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;

public class IndividualHistoryAdapter extends MBaseAdapter<NewsEntity> {

    public IndividualHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only when there is none to recycle; its holder is saved as the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_individual_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsEntity entity = items.get(position);

        // Only the date is bound; any other view in the row keeps what the layout defines.
        holder.date.setText(entity.getDate());

        return convertView;
    }

    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.vDate);
        }
    }
}
