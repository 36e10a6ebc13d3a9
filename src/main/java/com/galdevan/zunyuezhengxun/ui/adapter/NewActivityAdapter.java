/*
 * List adapter for activity or promotion entries: each item_new_activity row shows an image loaded
 * from the entity's image path plus title, content and date. Rows are recycled, with the holder
 * kept in the tag.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewActivityEntity;

public class NewActivityAdapter extends MBaseAdapter<NewActivityEntity> {

    public NewActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only without a recycled one, and its holder is saved as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_activity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewActivityEntity entity = items.get(position);

        // The inherited loadImage fetches asynchronously. The img value is appended directly to
        // the fixed host prefix with no separator added; for example, img "/p/1.jpg" becomes host
        // + "/p/1.jpg".
        loadImage(holder.image, "http://server.example" + entity.getImg());
        holder.title.setText(entity.getTitle());
        holder.content.setText(entity.getContent());
        holder.date.setText(entity.getDate());

        return convertView;
    }

    /**
     * Caches the image view and three text views of one row.
     */
    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        ImageView image;
        TextView title;
        TextView content;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.vImg);
            title = (TextView) itemView.findViewById(R.id.vTitle);
            content = (TextView) itemView.findViewById(R.id.vContent);
            date = (TextView) itemView.findViewById(R.id.vDate);
        }
    }
}
