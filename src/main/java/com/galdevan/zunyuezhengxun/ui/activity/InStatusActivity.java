/*
 * Shows the user's earnings totals and gates the withdraw action. onCreate wires the two click
 * handlers first, then asks the server for the totals. The reply fills the amount views and sets
 * the isCash flag that the withdraw click reads. Until that reply is parsed, isCash stays null and
 * a withdraw click only shows the not-allowed toast.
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

public class InStatusActivity extends BackTitleActivity {
    View withdrawView;
    View detailContainerView;
    TextView countView;
    TextView allInView;

    /**
     * Raw strings from the last parsed reply; isCash decides whether withdrawing may start.
     */
    private String accountAmount;
    private String allAward;
    private String isCash;




    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, InStatusActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收益情况");
        setClickListeners();
        loadAwardStatus();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_in_status;
    }

    private void setClickListeners() {
        withdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or N refuses, Y opens the withdrawal form, and any other value does nothing
                // at all.
                if (isCash == null || isCash.equals("N")) {
                    showToast("不可提现");
                } else if (isCash.equals("Y")) {
                    startActivity(WidthApplyActivity.getStartIntent(InStatusActivity.this));
                }
            }
        });
        detailContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InAndOutDetailActivity.createIntent(InStatusActivity.this));
            }
        });
    }

    private void loadAwardStatus() {
        ZHttpClient client = new ZHttpClient(this);
        client.request("http://api.example/app/user/user_award_detail", null, new LoginedJsonHttpRespHandler(this){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    JSONObject object = response.getJSONObject("data");
                    // All three fields are stored before any view is touched, so a missing key
                    // stops everything after it. Without is_cash, the two amounts are kept in
                    // fields but never shown, and isCash keeps its previous value.
                    accountAmount = object.getString("account_amount");
                    allAward = object.getString("all_award");
                    isCash = object.getString("is_cash");
                    allInView.setText(allAward);
                    countView.setText(accountAmount);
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
