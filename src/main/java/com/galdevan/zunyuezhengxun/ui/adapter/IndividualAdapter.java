/*
 * Binds IndividualEntity items to individual_list rows, showing name, cost, increase, market and
 * code. It colours the three numeric fields green when the increase string starts with "-" and red
 * otherwise. It shows a top line only on the first row and places a left icon on the code for type
 * "HK". Rows are reused through a ViewHolder kept in the view tag.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.IndividualEntity;

public class IndividualAdapter extends MBaseAdapter<IndividualEntity> {


    public IndividualAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.individual_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The top line is set in both branches because rows are recycled. A row first drawn at
        // position 0 would otherwise keep its top line when reused further down.
        if(position==0) {
            visible(holder.topLine);
        } else {
            gone(holder.topLine);
        }

        IndividualEntity entity = items.get(position);

        holder.name.setText(entity.getName());
        holder.cost.setText(entity.getCost());

        // Tests the sign by the first character: "-1.25" gives green, while "0.80" or "+0.80"
        // gives red. The increase string must not be empty.
        if (entity.getIncrease().substring(0, 1).equals("-")) {
            holder.cost.setTextColor(context.getResources().getColor(R.color.individual_green));
            holder.increase.setTextColor(context.getResources().getColor(R.color.individual_green));
            holder.market.setTextColor(context.getResources().getColor(R.color.individual_green));
        } else {
            holder.cost.setTextColor(context.getResources().getColor(R.color.individual_red));
            holder.increase.setTextColor(context.getResources().getColor(R.color.individual_red));
            holder.market.setTextColor(context.getResources().getColor(R.color.individual_red));
        }


        if(entity.getType().equals("HK")) {
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its own
            // minimum width and height before it is placed left of the code text.
            Drawable img = context.getResources().getDrawable(R.mipmap.Hong_Kong);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.code.setCompoundDrawables(img,null,null,null);
        } else {
            // Clears the icon for rows that are not HK, so a recycled HK row does not keep it.
            holder.code.setCompoundDrawables(null,null,null,null);
        }

        // Unit suffixes are added here: an increase of "2.5" shows "2.5%" and a market of "120"
        // shows "120亿".
        holder.increase.setText(entity.getIncrease() + "%");
        holder.market.setText(entity.getMarket() + "亿");
        // Drops the first two characters of the code, e.g. "ab1234" shows "1234"; the code needs
        // at least two characters.
        holder.code.setText(entity.getCode().substring(2,entity.getCode().length()));

        return convertView;
    }

    public static class ViewHolder extends MBaseAdapter.BaseViewHolder {

        TextView name;
        TextView cost;
        TextView increase;
        TextView market;
        TextView code;
        View topLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
