/*
 * Renders NewsEntity items as editable rows with name, code, an HK icon and a selection checkbox.
 * Selection lives in each item's status field, where 's' means selected. Each bind restores the
 * checkbox from that field, and each tap writes the field back and then calls the Count listener's
 * onSelectionChanged. Tapping topLine posts the item's code to the server; on success the item
 * moves to the front of items and the list is redrawn.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;

import org.json.JSONObject;

public class OptionalEditAdapter extends MBaseAdapter<NewsEntity> {

    private Count listener;
    public OptionalEditAdapter(Context context, Count listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.optional_edit_list, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsEntity data = items.get(position);
        holder.name.setText(data.getName());
        // Shows the code without its first two characters, so 'hk00700' is shown as '00700'. A
        // code shorter than two characters makes substring throw.
        holder.code.setText(data.getCode().substring(2, data.getCode().length()));

        if (data.getType().equals("HK")) {
            Drawable img = context.getResources().getDrawable( R.drawable.hong_kong );
            img.setBounds( 0, 0, img.getMinimumWidth(), img.getMinimumHeight() );
            holder.code.setCompoundDrawables( img, null, null, null ); //设置左图标
        } else {
            holder.code.setCompoundDrawables( null, null, null, null );
        }

        // The checkbox is set in both branches because rows are recycled. A null status counts as
        // unselected.
        if (data.getStatus() != null && data.getStatus().equals("s")) {
            holder.select.setChecked(true);
        } else {
            holder.select.setChecked(false);
        }

        // Listeners are attached again on each bind, so a recycled row acts on the item it shows
        // now, which the listener captures through the final data variable.
        holder.topLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZHttpClient httpClient = new ZHttpClient(context);
                RequestParams params = new RequestParams();
                params.put("shares_code", data.getCode());
                httpClient.request("http://stocks.example/app/shares/top_optional", params, new LoginedJsonHttpRespHandler(context){
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // Removing the item and then inserting it at index 0 moves it to the top
                        // without making a duplicate. notifyDataSetChanged then redraws the list.
                        // onFail leaves items unchanged.
                        items.remove(data);
                        items.add(0, data);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(JSONObject response) {
                        super.onFail(response);
                    }
                });
            }
        });

        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The holder is copied into a final local so the anonymous listener can read this row's
        // checkbox.
        final ViewHolder selectHolder = holder;
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state. Unchecking writes an empty status, not null.
                boolean isChecked = selectHolder.select.isChecked();
                if (isChecked) {
                    data.setStatus("s");
                } else {
                    data.setStatus("");
                }
                listener.onSelectionChanged();
            }
        });


        return convertView;
    }



    public static class ViewHolder extends BaseViewHolder {

        TextView name;
        TextView code;
        CheckBox select;
        View topLine;

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }
    public interface Count{
        /**
         * 监测选择
         */
        void onSelectionChanged();
    }
}
