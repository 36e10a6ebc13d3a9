/*
 * Shows an amount fetched from the server under a fixed title and offers two actions. One starts
 * EditBillActivity with that amount and the other opens the record list. The request starts in
 * onCreate after the views are found.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BillActivity extends BackTitleActivity {

    TextView moneyView;
    /**
     * Null until the response arrives. A tap on apply before then passes null to EditBillActivity.
     */
    private String money;

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发票");
        moneyView = (TextView) findViewById(R.id.bill_money);
        findViewById(R.id.bill_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EditBillActivity.createIntent(BillActivity.this, money));
            }
        });
        findViewById(R.id.bill_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BillRecodeActivity.createIntent(BillActivity.this));
            }
        });
        loadMoney();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_bill;
    }

    /**
     * Null params make loginedPost create a fresh set with only the common login fields. The
     * response must hold data.money. If it does not, the JSONException is printed and the view
     * keeps its layout text.
     */
    private void loadMoney() {
        ZHttpClient client = new ZHttpClient(this);
        client.request("http://api.example/app/user/user_bill", null, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    money = response.getJSONObject("data").getString("money");
                    moneyView.setText(money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
