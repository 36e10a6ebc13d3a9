/*
 * Collects invoice details and posts them to the server. The caller passes a cost string that is
 * only displayed in costView. Tapping submitButton sends the money, invoice head, address, contact
 * name and contact phone from the edit boxes. The reply goes through LoginedJsonHttpRespHandler,
 * whose own onSuccess and onFail run first. This class then reads the data object of a successful
 * reply and only prints a parse error.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class EditBillActivity extends BackTitleActivity {
    /**
     * The cost travels as a string extra under the key "cost", which setupViews reads back
     * unchanged into costView.
     */
    public static final Intent createIntent(Context context,String cost) {
        Intent intent = new Intent(context, EditBillActivity.class);
        intent.putExtra("cost",cost);
        return intent;
    }

    TextView typeView;
    EditText moneyEdit;
    EditText billHeadEdit;
    EditText addressEdit;
    EditText contactNameEdit;
    EditText contactPhoneEdit;
    View submitButton;
    TextView costView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("申请发票");

        setupViews();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_edit_bill;
    }

    /**
     * Shows the passed cost and installs the submit handler.
     */
    private void setupViews(){
        costView.setText(getIntent().getStringExtra("cost"));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new client and request from the edit boxes' text at that
                // moment. Neither the displayed cost nor typeView is sent.
                ZHttpClient client=new ZHttpClient(EditBillActivity.this);
                RequestParams params=new RequestParams();
                params.put("money",moneyEdit.getText());
                params.put("bill_head",billHeadEdit.getText());
                params.put("address",addressEdit.getText());
                params.put("contact_person",contactNameEdit.getText());
                params.put("contact_mobile",contactPhoneEdit.getText());

                client.request("https://service.example/app/user/user_to_apply_bil",
                        params,
                        new LoginedJsonHttpRespHandler(EditBillActivity.this) {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                try {
                                    response.getJSONObject("data");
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
    }
}
