/*
 * Fetches one record by the id extra and fills four text views with its date, amount, heading and
 * status. The views are found before the request starts, so the callback can write to them.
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

public class BillDetailActivity extends BackTitleActivity {
    TextView dateView;
    TextView moneyView;
    TextView headView;
    TextView statusView;

    // The record id is read from the extra "id".
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发票详情");
        dateView = (TextView) findViewById(R.id.bill_detail_date);
        moneyView = (TextView) findViewById(R.id.bill_detail_money);
        headView = (TextView) findViewById(R.id.bill_detail_head);
        statusView = (TextView) findViewById(R.id.bill_detail_status);
        loadBillDetail();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_bill_detail;
    }

    /**
     * A missing extra makes getStringExtra return null, which is then put as the id. The four
     * fields are set in order, so a missing key stops at that point. Example: with no bill_head,
     * the date and money are shown but the heading and status keep their layout text.
     */
    private void loadBillDetail() {
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", getIntent().getStringExtra("id"));
        client.request("http://api.example/app/user/user_bill_detail", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    JSONObject object = response.getJSONObject("data");
                    dateView.setText(object.getString("create_time"));
                    moneyView.setText(object.getString("money"));
                    headView.setText(object.getString("bill_head"));
                    statusView.setText(object.getString("status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
