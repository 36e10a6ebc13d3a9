/*
 * Login screen with an account input (sent as mobile) and a password input, each with a clear
 * button shown only while its trimmed text is non-empty. The login button is enabled only when
 * both inputs are filled and the password passes the 6–20 length check. Tapping login posts both
 * values. On a parsed success the handler stores the session id and returned credentials, sets the
 * logged-in flag, opens MainActivity, posts a LoginEvent and finishes. Register and
 * forgot-password both open RegisterActivity, the latter with the FORGET_PWD type.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.MainActivity;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.network.JsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.component.SimpleTextWatcher;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.DataMatcher;
import com.galdevan.zunyuezhengxun.util.Events;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BackTitleActivity {
    /**
     * Plain explicit intent with no extras.
     */
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_login;
    }

    EditText accountEdit;
    EditText pwdEdit;
    View deleteAccountButton;
    View deletePwdButton;
    View loginButton;
    View registerButton;
    View forgetPwdButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        // The listeners below dereference the view fields, which in this code only
        // LoginActivity$$ViewInjector.inject assigns, so they must be bound by this point.
        accountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so an input of only spaces counts as empty and keeps the
                // clear button hidden.
                if (DataMatcher.isStringEmpty(accountEdit.getText().toString().trim())) {
                    invisible(deleteAccountButton);
                } else {
                    visible(deleteAccountButton);
                }
                // Both watchers re-run the enable check, so the login button tracks edits to
                // either input.
                updateLoginButton();
            }
        });
        pwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (DataMatcher.isStringEmpty(pwdEdit.getText().toString().trim())) {
                    invisible(deletePwdButton);
                } else {
                    visible(deletePwdButton);
                }
                updateLoginButton();
            }
        });
        deleteAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text fires the watcher above, which re-evaluates the clear button
                // and the login button state.
                accountEdit.setText("");
            }
        });
        deletePwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdEdit.setText("");
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(RegisterActivity.createIntent(LoginActivity.this));
            }
        });

        forgetPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(RegisterActivity.createIntentWithType(LoginActivity.this, RegisterActivity.RegType.FORGET_PWD));
            }
        });

    }

    /**
     * Enables login only when both trimmed values are non-empty per DataMatcher and the trimmed
     * password passes isDataLengthInRange(pwd, 6, 20). The account gets no length check.
     */
    private void updateLoginButton() {
        String account = accountEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (!DataMatcher.isStringEmpty(account) && !DataMatcher.isStringEmpty(pwd)
                && DataMatcher.isDataLengthInRange(pwd, 6, 20)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * The progress shown here is dismissed in onDataSuccess and in logFailResponse. The values
     * sent are trimmed the same way as in updateLoginButton.
     */
    private void login() {
        showProgress("正在登录");
        String phone = accountEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        ZHttpClient http = new ZHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("password", pwd);
        http.post("https://service.example/app/user/login", params, new JsonHttpRespHandler(this) {
            @Override
            public void onDataSuccess(JSONObject response) {
                super.onDataSuccess(response);
                dismissProgress();
                JSONObject jsonObj;
                LoginInfoEntity loginInfoEntity = new LoginInfoEntity();
                try {
                    // The session id is stored before the data object is read, so it stays set
                    // even if a later key is missing and the method returns early.
                    GaldeVanApplication.sessionId=response.getString("session_id");
                    jsonObj = response.getJSONObject("data");
                    jsonObj.getString("mobile");
                    jsonObj.getString("password");
                    loginInfoEntity.setAccount(jsonObj.getString("mobile"));
                    loginInfoEntity.setPassword(jsonObj.getString("password"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the user stays on this screen, and the account is neither
                    // saved nor marked as logged in.
                    return;
                }
                // Account info and the logged-in flag are saved before MainActivity starts and the
                // event is posted, so anything reacting to either sees the new state.
                AccountManager.INSTANCE.updateLoginInfo(loginInfoEntity);
                GaldeVanApplication.isLoggedIn=true;
                startActivity(MainActivity.createIntent(LoginActivity.this));
                EventBus.getDefault().post(new Events.LoginEvent(true));
                finish();
            }

            @Override
            public void logFailResponse(JSONObject response) {
                super.logFailResponse(response);
                dismissProgress();
            }
        });

    }

    @Override
    public void onEventMainThread(Events.LoginEvent event) {
        if (event.inOrOut) {
            finish();
        }
    }


}
