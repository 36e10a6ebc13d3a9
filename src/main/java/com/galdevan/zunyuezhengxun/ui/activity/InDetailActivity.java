/*
 * Shows one earnings record. The record id from the starting intent is sent to the server, and the
 * date, user name, trade amount and award amount in the reply are written into the four injected
 * text views. The views keep whatever the layout holds until a successful reply has been parsed.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class InDetailActivity extends BackTitleActivity {
    TextView dateView;
    TextView userNameView;
    TextView tradeMoneyView;
    TextView awardMoneyView;

    private String awardId;

    /**
     * The id is stored under url_id, the same key loadAwardDetail reads back, so the two must
     * change together.
     */
    public static final Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, InDetailActivity.class);
        intent.putExtra("url_id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收益详情");
        initViews();
        loadAwardDetail();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_in_detail;
    }

    private void initViews() {

    }

    private void loadAwardDetail() {
        awardId = getIntent().getStringExtra("url_id");
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", awardId);
        client.request("http://api.example/app/user/user_award_record_detail", requestParams, new LoginedJsonHttpRespHandler(this){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // The values sit two levels down, under data and then awardInfo. A missing
                    // level or key throws JSONException and skips the remaining setText calls. For
                    // example, a reply without user_name shows the date but leaves the name and
                    // both amounts unset.
                    JSONObject object = response.getJSONObject("data").getJSONObject("awardInfo");
                    dateView.setText(object.getString("create_time"));
                    userNameView.setText(object.getString("user_name"));
                    tradeMoneyView.setText(object.getString("trade_money"));
                    awardMoneyView.setText(object.getString("award_money"));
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
}
