/*
 * Screen that shows one withdrawal record. getStartIntent stores the record id under the "url_id"
 * extra. onCreate sets the title, runs setupView, then calls loadDetail, which reads that extra
 * back and requests the record by "id". On success the date, amount and status are copied from the
 * reply's data.cashInfo object into the three text views.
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

import butterknife.InjectView;

import org.json.JSONException;
import org.json.JSONObject;

public class WidthdrawDetailActivity extends BackTitleActivity {

    @InjectView(R.id.tv_date) TextView dateView;
    @InjectView(R.id.tv_money)TextView moneyView;
    @InjectView(R.id.tv_status) TextView statusView;
    /**
     * Filled from the intent in loadDetail and used only as the request's "id" parameter.
     */
    private String recordId;

    /**
     * The extra key "url_id" must match the key read in loadDetail, or the request is sent without
     * an id.
     */
    public static final Intent getStartIntent(Context context, String urlId){
        Intent intent = new Intent(context, WidthdrawDetailActivity.class);
        intent.putExtra("url_id",urlId);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_widthdraw_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现详情");
        setupView();
        loadDetail();
    }

    private void setupView(){
    }

    private void loadDetail(){
        recordId = getIntent().getStringExtra("url_id");
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",recordId);
        client.request("http://api.example/app/user/user_cash_record_detail", requestParams, new LoginedJsonHttpRespHandler(this){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    // Each getter throws JSONException on a missing key, which skips the remaining
                    // setText calls; if "money" is absent, for example, the date is shown but
                    // money and status keep their layout text.
                    JSONObject object = jsonObject.getJSONObject("data").getJSONObject("cashInfo");
                    dateView.setText(object.getString("create_time"));
                    moneyView.setText(object.getString("money"));
                    // Status is shown as the raw string from the server, with no mapping.
                    statusView.setText(object.getString("status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(JSONObject jsonObject) {
                super.onFail(jsonObject);
            }
        });
    }

}
