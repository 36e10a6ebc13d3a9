/*
 * Screen where the signed-in user edits their email address. setupView fills the field from the
 * user info cached in AccountManager and wires the submit button. A click sends the field's text
 * to the server through ZHttpClient. On a successful reply the handler writes that same text into
 * the cached user info, saves it and posts a UserInfoUpdateEvent on the default EventBus so that
 * other screens can refresh.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.Events;

import butterknife.InjectView;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class UpdateEmailActivity extends BackTitleActivity {

    @InjectView(R.id.et_email)
    EditText emailEdit;
    @InjectView(R.id.btn_submit)
    View submitView;

    /**
     * The intent carries no extras, because the current email is read from AccountManager rather
     * than passed in.
     */
    public static final Intent getStartIntent(Context context){
        return new Intent(context, UpdateEmailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改邮箱");
        setupView();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_update_email;
    }

    private void setupView() {
        // The field starts from the locally cached value, not a fresh server read; this expects
        // the cached email to be non-null so that length() below can run.
        String email = AccountManager.INSTANCE.getUserInfo().getEmail();
        emailEdit.setText(email);
        // Putting the cursor after the existing text lets the user edit from the end at once.
        emailEdit.setSelection(email.length());

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid(emailEdit.getText().toString())){
                    final ZHttpClient client = new ZHttpClient(UpdateEmailActivity.this);
                    // Copied into a final String so the success callback stores exactly the text
                    // that was sent, even if the field changes while the request is in flight.
                    final String email = emailEdit.getText().toString();
                    RequestParams params = new RequestParams();
                    params.put("email",emailEdit.getText());
                    client.request("http://api.example/app/user/modify_email", params, new LoginedJsonHttpRespHandler(UpdateEmailActivity.this) {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            // The cached entity is updated and saved before the event is posted,
                            // so any subscriber that reads AccountManager when the event arrives
                            // sees the new email.
                            UserInfoEntity userInfo = AccountManager.INSTANCE.getUserInfo();
                            userInfo.setEmail(email);
                            AccountManager.INSTANCE.updateUserInfo(userInfo);
                            EventBus.getDefault().post(new Events.UserInfoUpdateEvent());
                        }

                        @Override
                        public void onFail(JSONObject jsonObject) {
                            super.onFail(jsonObject);
                        }
                    });
                }
            }
        });

    }

    private boolean isInputValid(String email){
        return true;
    }

}
