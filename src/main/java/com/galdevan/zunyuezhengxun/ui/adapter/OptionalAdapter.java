/*
 * Renders each OptionalEntity as a row with name, cost, a change or market-value cell, status and
 * code. Row views are reused through a ViewHolder kept in each view's tag. The IncreaseMarket
 * listener given to the constructor is shared by every row: tapping the change cell calls
 * onMarketClick, and each getView reads getDisplayMode to choose which figure that cell shows.
 * Colors follow the sign of the change value, and entries of type HK get a flag icon.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.OptionalEntity;

public class OptionalAdapter extends MBaseAdapter<OptionalEntity> {

    private IncreaseMarket marketListener;

    public OptionalAdapter(Context context,IncreaseMarket marketListener) {
        super(context);
        this.marketListener = marketListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // holder is stored as the tag. A recycled row reads its holder back from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.optional_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row may once have been position 0. Only the
        // first row keeps its top line.
        if (position==0) {
            visible(holder.topLine);
        } else {
            gone(holder.topLine);
        }
        final OptionalEntity data = items.get(position);

        holder.increaseMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marketListener.onMarketClick();
            }
        });
        holder.name.setText(data.getName());
        holder.cost.setText(data.getCost());
        // A change string that starts with '-' is treated as a fall and shown in green; anything
        // else is shown in red. For example, '-1.25' turns green and '0.80' turns red. The string
        // must be non-empty or substring throws.
        if (data.getIncreaseMarket().substring(0,1).equals("-")) {
            holder.cost.setTextColor(context.getResources().getColor(R.color.individual_green));
            holder.increaseMarket.setBackgroundColor(context.getResources().getColor(R.color.individual_green));
            holder.cost.setTextColor(context.getResources().getColor(R.color.individual_green));
        } else {
            holder.cost.setTextColor(context.getResources().getColor(R.color.individual_red));
            holder.increaseMarket.setBackgroundColor(context.getResources().getColor(R.color.individual_red));
        }

        if (data.getType().equals("HK")) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. The else branch clears an icon that a recycled row may still
            // carry.
            Drawable img = context.getResources().getDrawable( R.drawable.hong_kong );
            img.setBounds( 0, 0, img.getMinimumWidth(), img.getMinimumHeight() );
            holder.inId.setCompoundDrawables( img, null, null, null ); //设置左图标
        } else {
            holder.inId.setCompoundDrawables( null, null, null, null );
        }

        if (marketListener.getDisplayMode().equals("涨跌幅")) {
            holder.increaseMarket.setText(data.getIncreaseMarket() + "%");
        } else {
            holder.increaseMarket.setText(data.getMarket() + "亿");
        }


        holder.inId.setText(data.getCode().substring(2, data.getCode().length()));

        holder.status.setText(data.getStatus());

        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView cost;
        TextView increaseMarket;
        TextView status;
        TextView inId;
        View topLine;

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }

    public interface IncreaseMarket{
        /**
         * 点击更改涨跌幅/市值
         */
        void onMarketClick();
        /**
         * 获取显示模式
         * @return 涨跌幅/市值
         */
        String getDisplayMode();
    }
}
