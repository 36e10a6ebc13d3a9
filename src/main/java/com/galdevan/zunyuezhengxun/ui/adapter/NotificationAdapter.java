/*
 * List adapter for notifications: each item_notification row shows the content and date of one
 * NotificationEntity. Rows are recycled, and their ViewHolder is kept in the view tag.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NotificationEntity;

public class NotificationAdapter extends MBaseAdapter<NotificationEntity> {

    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // With no recycled row, one is inflated (not attached) and tagged with its holder for
        // later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notification, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NotificationEntity entity = items.get(position);

        // Both fields are plain text; content is not parsed.
        holder.content.setText(entity.getContent());
        holder.date.setText(entity.getDate());

        return convertView;
    }

    /**
     * Looks up the content and date views once for each inflated row.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView content;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.vContent);
            date = (TextView) itemView.findViewById(R.id.vDate);
        }
    }
}
