/*
 * Binds NewsEntity items to observer_list rows showing content, date and an image loaded from a
 * server path, reusing rows through the ViewHolder in the view tag. Text views are disabled for
 * items whose read flag is "yes" and enabled for all others.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;

public class ObserverAdapter extends MBaseAdapter<NewsEntity> {


    public ObserverAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.observer_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsEntity entity = items.get(position);

        holder.content.setText(entity.getContent());
        holder.date.setText(entity.getDate());

        loadImage(holder.image, "http://app-server.example" + entity.getImg());

        // Both branches set the state because rows are recycled; only the exact string "yes"
        // counts as read.
        if (entity.isRead().equals("yes")) {
            holder.content.setEnabled(false);
            holder.date.setEnabled(false);
        } else {
            holder.content.setEnabled(true);
            holder.date.setEnabled(true);
        }

        return convertView;
    }

    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        ImageView image;
        TextView content;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
