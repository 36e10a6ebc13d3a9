/*
 * Screen for requesting a cash withdrawal of an amount the user types. onCreate sets the title and
 * attaches the submit listener directly, with no setupView step. Each click builds a new
 * ZHttpClient and sends the amount field's contents as "money". The reply goes to a
 * LoginedJsonHttpRespHandler whose overrides only call the base handling.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;

import butterknife.InjectView;

import org.json.JSONObject;

public class WidthApplyActivity extends BackTitleActivity {

    /**
     * Both views must be bound by the time the listener is attached in onCreate, after
     * super.onCreate returns.
     */
    @InjectView(R.id.et_apply_money) EditText moneyEdit;
    @InjectView(R.id.btn_submit) View submitView;

    public static final Intent getStartIntent(Context context){
        return new Intent(context, WidthApplyActivity.class);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_width_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现申请");
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new client and parameter set are built on every click, so repeated taps send
                // repeated requests.
                ZHttpClient client = new ZHttpClient(WidthApplyActivity.this);
                RequestParams requestParams = new RequestParams();
                // The Editable is passed as entered, without trimming or a number check in this
                // class.
                requestParams.put("money",moneyEdit.getText());
                client.request("https://api.example/app/user/user_to_apply_cash", requestParams, new LoginedJsonHttpRespHandler(WidthApplyActivity.this){
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Nothing beyond the base handler's own success processing happens here;
                        // the screen stays open.
                        super.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        super.onFail(jsonObject);
                    }
                });
            }
        });

    }
}
