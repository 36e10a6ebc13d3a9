/*
 * Screen for changing the account password with old, new and repeated-new fields. Each field has a
 * text watcher that shows its clear button while the trimmed text is non-empty, then recomputes
 * whether submit is enabled. Submit runs checkInput and, if it passes, submitPassword posts all
 * three values. On success submitPassword stores the password returned by the server in the cached
 * login info and opens MainActivity. A LoginEvent with inOrOut true closes this screen.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.MainActivity;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.component.SimpleTextWatcher;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.DataMatcher;
import com.galdevan.zunyuezhengxun.util.Events;

import butterknife.InjectView;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BackTitleActivity {

    @InjectView(R.id.et_password)
    EditText pwdEdit;
    @InjectView(R.id.et_password_repeat)
    EditText pwdRepeatEdit;
    @InjectView(R.id.btn_delete_password)
    View deletePwdView;
    @InjectView(R.id.btn_delete_password_repeat)
    View deletePwdRepeatView;
    @InjectView(R.id.btn_submit)
    View submitView;
    @InjectView(R.id.et_password_old)
    EditText pwdOldEdit;
    @InjectView(R.id.btn_delete_password_old)
    View deletePwdOldView;

    public static final Intent getStartIntent(Context context){
        return new Intent(context, UpdatePasswordActivity.class);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
        setupView();
    }

    private void setupView(){
        // Each of the three watchers follows the same pattern: toggle the field's clear button,
        // then call updateSubmitState, so that the button state always reflects all three fields
        // after any edit.
        pwdOldEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!DataMatcher.isStringEmpty(pwdOldEdit.getText().toString().trim())) {
                    visible(deletePwdOldView);
                }else {
                    invisible(deletePwdOldView);
                }
                updateSubmitState();
            }
        });

        pwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!DataMatcher.isStringEmpty(pwdEdit.getText().toString().trim())) {
                    visible(deletePwdView);
                }else {
                    invisible(deletePwdView);
                }
                updateSubmitState();
            }
        });

        pwdRepeatEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!DataMatcher.isStringEmpty(pwdRepeatEdit.getText().toString().trim())) {
                    visible(deletePwdRepeatView);
                }else {
                    invisible(deletePwdRepeatView);
                }
                updateSubmitState();
            }
        });

        // Clearing a field with setText("") fires its watcher, which hides the clear button and
        // disables submit.
        deletePwdOldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdOldEdit.setText("");
            }
        });

        deletePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdEdit.setText("");
            }
        });

        deletePwdRepeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdRepeatEdit.setText("");
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInput()){
                    submitPassword();
                }
            }
        });
    }

    /**
     * Submit is enabled only when all three fields hold non-blank text after trimming; a field
     * containing only spaces counts as empty.
     */
    private void updateSubmitState(){
        String pwdOld = pwdOldEdit.getText().toString().trim();
        String pwd  = pwdEdit.getText().toString().trim();
        String pwdRepeat = pwdRepeatEdit.getText().toString().trim();
        if (DataMatcher.isStringEmpty(pwdOld) || DataMatcher.isStringEmpty(pwd) || DataMatcher.isStringEmpty(pwdRepeat) ){
            submitView.setEnabled(false);
        }else {
            submitView.setEnabled(true);
        }
    }

    /**
     * Returns true only when the trimmed new password passes DataMatcher.isDataLengthInRange with
     * bounds 6 and 20 and equals the trimmed repeat. For example, "12345" fails the length check
     * first and shows the length toast, while "123456" against "123457" shows the mismatch toast.
     * The old password is not checked here; updateSubmitState only requires it to be non-blank.
     */
    private boolean checkInput(){
        boolean checkPass  = false;
        String pwd = pwdEdit.getText().toString().trim();
        String pwdRepeat = pwdRepeatEdit.getText().toString().trim();
        if (!DataMatcher.isDataLengthInRange(pwd,6,20)){
            showToast(getString(R.string.register_tip_input_password_error));
        }else if (!pwd.equals(pwdRepeat)){
            showToast(getString(R.string.register_tip_password_confirm_error));
        }else {
            checkPass = true;
        }
        return checkPass;
    }

    private void submitPassword(){
        showProgress("修改密码");
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        // The raw field contents go out here, so spaces that the checks trimmed away are still
        // sent.
        requestParams.put("old_password",pwdOldEdit.getText());
        requestParams.put("new_password",pwdEdit.getText());
        requestParams.put("new_password_again",pwdRepeatEdit.getText());
        client.request("https://api.example/app/user/update_password", requestParams, new LoginedJsonHttpRespHandler(this){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The cached login info is updated only when one exists; if the reply lacks
                // "password", the exception is caught and the entity is saved with its previous
                // password.
                LoginInfoEntity loginInfo = AccountManager.INSTANCE.getLoginInfo();
                if(loginInfo != null){
                    try {
                        loginInfo.setPassword(jsonObject.getString("password"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AccountManager.INSTANCE.updateLoginInfo(loginInfo);
                }
                // After success the user is sent to MainActivity, whatever happened to the
                // login-info update.
                startActivity(MainActivity.createIntent(UpdatePasswordActivity.this));

            }

            @Override
            public void onFail(JSONObject jsonObject) {
                super.onFail(jsonObject);
            }
        });
    }

    @Override
    public void onEventMainThread(Events.LoginEvent event) {
        if (event.inOrOut){
            finish();
        }
    }
}
