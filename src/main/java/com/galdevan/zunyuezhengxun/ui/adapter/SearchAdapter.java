/*
 * Renders search results as rows with a name, a code and an add control. Each item's status drives
 * the control. For 'N' the add icon shows, and tapping its container posts the code to the
 * add_optional endpoint. When the reply's code is 1, the row switches to the added label and the
 * item's status becomes 'Y', so later binds show it as added.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends MBaseAdapter<NewsEntity> {

    public SearchAdapter(Context context, SqlSearch sqlSearch) {
        super(context);
        this.sqlSearch = sqlSearch;
    }

    private SqlSearch sqlSearch;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final NewsEntity data = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(data.getName());
        // Logs the second character and the first two characters of the code. Both substring calls
        // need a code at least two characters long.
        Logger.e("data.getCode().substring(1, 2)", data.getCode().substring(1, 2));
        Logger.e("data.getCode().substring(0, 2)", data.getCode().substring(0, 2));
        // Here the HK icon is chosen by the lowercase 'hk' prefix of the code, not by a type
        // field. For example, 'hk00700' gets the icon and is shown as '00700'. Clearing the
        // drawable in the else branch stops a recycled row from keeping the icon.
        if (data.getCode().substring(0, 2).equals("hk")) {
            Drawable img = context.getResources().getDrawable(R.drawable.hong_kong);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.code.setCompoundDrawables(img, null, null, null); //设置左图标
        } else {
            holder.code.setCompoundDrawables(null, null, null, null);
        }
        holder.code.setText(data.getCode().substring(2, data.getCode().length()));

        // Status "N" means not added, and getStatus must be non-null. Only this branch sets a
        // click handler; the other clears one left on a recycled row.
        if (data.getStatus().equals("N")) {

            gone(holder.add);
            visible(holder.icAdd);
            // Copying the holder into a final local lets the response callback change this row's
            // views after the request returns.
            final ViewHolder addHolder = holder;
            holder.addContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZHttpClient httpClient = new ZHttpClient(context);
                    RequestParams params = new RequestParams();
                    params.put("shares_code", data.getCode());
                    httpClient.request("http://stocks.example/app/shares/add_optional", params, new LoginedJsonHttpRespHandler(context) {
                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            try {
                                // Only a reply code of 1 counts as added. Any other code, or a
                                // reply without a code field, leaves the row showing the add icon;
                                // in the second case the JSONException is printed and nothing else
                                // happens.
                                if (response.getInt("code") == 1) {
                                    gone(addHolder.icAdd);
                                    visible(addHolder.add);
                                    // With status 'Y', the next getView for this item takes the
                                    // else branch, which shows the add label and drops the click
                                    // handler.
                                    data.setStatus("Y");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(JSONObject response) {
                            super.onFail(response);
                        }
                    });
                }
            });

        } else {
            gone(holder.icAdd);
            visible(holder.add);
            holder.addContainer.setOnClickListener(null);
        }
        return convertView;
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView name;
        TextView code;
        TextView add;
        View addContainer;
        View icAdd;


        public ViewHolder(View convertView) {
            super(convertView);
        }
    }

    public interface SqlSearch {

    }
}
