/*
 * Screen where the signed-in user changes their nickname. The field starts with the cached nick,
 * and submit runs isInputValid before sending anything. Only text that passes is posted as
 * "user_name" through ZHttpClient. On a successful reply the nick is stored in the cached
 * UserInfoEntity and saved through AccountManager, then a UserInfoUpdateEvent goes out on the
 * default EventBus so that other screens can show the new name.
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

public class UpdateNickActivity extends BackTitleActivity {

    @InjectView(R.id.et_nick)
    EditText nickEdit;
    @InjectView(R.id.btn_submit)
    View submitView;

    public static final Intent getStartIntent(Context context){
        return new Intent(context, UpdateNickActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改昵称");
        setupView();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_update_nick;
    }

    private void setupView() {
        // Comes from AccountManager's cached user info; length() below expects it to be non-null.
        String nick = AccountManager.INSTANCE.getUserInfo().getNick();
        nickEdit.setText(nick);
        nickEdit.setSelection(nick.length());

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid(nickEdit.getText().toString())){
                    final ZHttpClient client = new ZHttpClient(UpdateNickActivity.this);
                    // Final so the success callback saves the exact text that was submitted.
                    final String nick = nickEdit.getText().toString();
                    RequestParams params = new RequestParams();
                    // The untrimmed text is sent, while the checks measure the trimmed length; "
                    // abc " passes as 3 characters and goes out with its spaces.
                    params.put("user_name", nick);
                    client.request("https://api.example/app/user/modify_name", params, new LoginedJsonHttpRespHandler(UpdateNickActivity.this) {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            // The cache is saved before the event is posted, so subscribers
                            // reading user info on the event get the new nick.
                            UserInfoEntity userInfo = AccountManager.INSTANCE.getUserInfo();
                            userInfo.setNick(nick);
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

    /**
     * Shows a toast and returns false for the first rule broken; the caller sends the request only
     * on true. For example, "   " trims to length 0, so the field is cleared and false is
     * returned. Sixteen non-blank characters exceed 15 and give false, while exactly 15 passes.
     */
    private boolean isInputValid(String nick){
        boolean result = true;
        if (nick.trim().length() == 0){
            showToast("昵称不能为空");
            // Clearing the field removes blank-only input so the user starts again from an empty
            // field.
            nickEdit.setText("");
            result = false;
        }else {
            //长度不超过15位
            if (nick.trim().length() > 15){
                showToast("昵称个数不能大于15个");
                result = false;
            }
        }
        return result;
    }

}
