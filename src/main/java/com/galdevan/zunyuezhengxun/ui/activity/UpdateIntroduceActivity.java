/*
 * Screen where the signed-in user edits their profile introduction. setupView shows the cached
 * introduction from AccountManager and wires the submit button. A click posts the text as the
 * "introduction" parameter through ZHttpClient. On success the same text is written into the
 * cached UserInfoEntity, saved through AccountManager, and a UserInfoUpdateEvent is posted so that
 * screens showing the profile can reload it.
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

public class UpdateIntroduceActivity extends BackTitleActivity {

    @InjectView(R.id.et_introduction)
    EditText introEdit;
    @InjectView(R.id.btn_submit)
    View submitView;

    /**
     * No extras are needed; the screen reads its starting text from the account cache itself.
     */
    public static final Intent getStartIntent(Context context){
        return new Intent(context, UpdateIntroduceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改简介");
        setupView();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_update_intro;
    }

    private void setupView() {
        // Taken from the cached user info; a null introduction would fail at length() on the next
        // lines, so the cache is expected to hold a string here.
        String intro = AccountManager.INSTANCE.getUserInfo().getIntroduction();
        introEdit.setText(intro);
        // The cursor goes to the end of the prefilled text so that typing continues after it.
        introEdit.setSelection(intro.length());

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid(introEdit.getText().toString())){
                    final ZHttpClient client = new ZHttpClient(UpdateIntroduceActivity.this);
                    // Held as a final String so the callback saves the exact text that was sent,
                    // not whatever the field holds when the reply arrives.
                    final String intro = introEdit.getText().toString();
                    RequestParams params = new RequestParams();
                    params.put("introduction",intro);
                    client.request("http://api.example/app/user/modify_introduction", params, new LoginedJsonHttpRespHandler(UpdateIntroduceActivity.this) {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            // The cache is updated in place and saved before notifying, so that
                            // listeners reacting to UserInfoUpdateEvent read the new introduction.
                            UserInfoEntity userInfo = AccountManager.INSTANCE.getUserInfo();
                            userInfo.setIntroduction(intro);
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

    private boolean isInputValid(String intro){
        return true;
    }

}
