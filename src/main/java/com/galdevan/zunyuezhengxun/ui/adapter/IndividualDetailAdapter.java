/*
 * Binds NewsEntity items to message_list rows showing content, date, name and a type icon, reusing
 * rows through a ViewHolder kept in the view tag. It uses the same one-letter mapping from type to
 * icon as DynamicAdapter and does not change row state based on the read flag.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;

public class IndividualDetailAdapter extends MBaseAdapter<NewsEntity> {


    public IndividualDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates and tags a holder only for new rows; recycled rows get their existing holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsEntity entity = items.get(position);
        holder.content.setText(entity.getContent());
        holder.date.setText(entity.getDate());
        holder.name.setText(entity.getName());

        // Only the six codes r, u, g, c, n and i set an icon. equals is called on the type itself,
        // so the type must not be null.
        String type = entity.getType();
        if (type.equals("r")) {
            holder.image.setImageResource(R.mipmap.message_new_predict);
        } else if (type.equals("u")) {
            holder.image.setImageResource(R.mipmap.message_system);
        } else if (type.equals("g")) {
            holder.image.setImageResource(R.mipmap.message_group);
        } else if (type.equals("c")) {
            holder.image.setImageResource(R.mipmap.message_attention);
        } else if (type.equals("n")) {
            holder.image.setImageResource(R.mipmap.message_financing);
        } else if (type.equals("i")) {
            holder.image.setImageResource(R.mipmap.message_future);
        }

        return convertView;
    }

    /**
     * Holder for the row's icon and three text views, built once for each inflated row.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {


        ImageView image;
        TextView content;
        TextView date;
        TextView name;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
