/*
 * This screen is the second step of registration or password recovery. It takes a new password
 * twice and enables submit only when both trimmed fields are non-empty. On submit it checks the
 * length and that the two entries match, then posts them with the shared session id to the
 * endpoint chosen by the type extra. On success it stores the returned session id and credentials,
 * marks the app as logged in, opens the main screen and finishes. Text watchers keep each clear
 * button and the submit button in step with the fields.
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
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.network.JsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.component.SimpleTextWatcher;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.DataMatcher;
import com.galdevan.zunyuezhengxun.util.Events;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends BackTitleActivity {

    /**
     * These view fields are package-private so that PasswordActivity$$ViewInjector in the same
     * package can assign them.
     */
    EditText passwordInput;
    EditText passwordRepeatInput;
    View deletePasswordButton;
    View deletePasswordRepeatButton;
    View submitButton;

    /**
     * Read from the "type" extra in onCreate, and RegisterActivity passes its captchaType here.
     * Only 1 and 2 pick a submit URL.
     */
    private int type; // 1注册 2找回密码

    @Override
    protected int getContentRes() {
        return R.layout.activity_password;
    }

    /**
     * Builds the launch intent. Callers must pass type 1 or 2 so that submitPassword has an
     * endpoint to post to.
     */
    public static final Intent createIntent(Context context,
                                            String phone,
                                            String captcha,
                                            int type) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("captcha", captcha);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_password);

        // The default is 0 when the extra is absent, and that value matches neither branch in
        // submitPassword.
        type = getIntent().getIntExtra("type", 0);

        // The listeners call methods on the view fields directly, so those fields must already be
        // set when super.onCreate returns.
        bindListeners();
    }

    private void bindListeners() {

        // The text is trimmed before the check, so a field holding only spaces hides its clear
        // button and keeps submit disabled, just like an empty field.
        passwordInput.addTextChangedListener(new
             SimpleTextWatcher() {
                 @Override
                 public void afterTextChanged(Editable s) {

                     final String password = passwordInput.getText().toString().trim();
                     if (!DataMatcher.isStringEmpty(password)) {
                         visible(deletePasswordButton);
                     } else {
                         invisible(deletePasswordButton);
                     }

                     updateSubmitEnabled();
                 }
             });

        passwordRepeatInput.addTextChangedListener(new
                 SimpleTextWatcher() {
                     @Override
                     public void afterTextChanged(Editable s) {

                         final String password = passwordRepeatInput.getText().toString().trim();
                         if (!DataMatcher.isStringEmpty(password)) {
                             visible(deletePasswordRepeatButton);
                         } else {
                             invisible(deletePasswordRepeatButton);
                         }

                         updateSubmitEnabled();
                     }
                 }
        );

        // setText("") fires the watcher above, so clearing also hides this button and disables
        // submit without any extra calls.
        deletePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
            }
        });

        deletePasswordRepeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordRepeatInput.setText("");
            }
        });

        // Submit is enabled only when both fields are non-empty, so validateInput still has to
        // check length and equality before any request is sent.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitPassword();
                }
            }
        });
    }

    /**
     * Both watchers call this method, so the button always reflects the latest state of both
     * fields, whichever one changed.
     */
    private void updateSubmitEnabled() {
        final String password = passwordInput.getText().toString().trim();
        final String passwordRepeat = passwordRepeatInput.getText().toString().trim();
        if (!DataMatcher.isStringEmpty(password) && !DataMatcher.isStringEmpty(passwordRepeat)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * The rules run in order and only the first failure shows a toast. For example, "abc12" (5
     * characters) fails on length even if the repeat matches. "abcdef" against "abcdeg" passes the
     * length check but fails the equality check.
     */
    private boolean validateInput() {
        boolean validateResult = false;
        final String password = passwordInput.getText().toString().trim();
        final String passwordRepeat = passwordRepeatInput.getText().toString().trim();

        if (!DataMatcher.isDataLengthInRange(password, 6, 20)) {
            showToast(getString(R.string.password_length_invalid));
        } else if (!password.equals(passwordRepeat)) {
            showToast(getString(R.string.active_second_error));
        } else {
            validateResult = true;
        }

        return validateResult;
    }

    @Override
    public void onEventMainThread(Events.LoginEvent e) {
        if (e.inOrOut) {
            finish();
        }
    }

    /**
     * A progress dialog is shown before the request starts. Both handler paths below dismiss it.
     */
    private void submitPassword() {

        showProgress(getString(R.string.activity_password));

        String url = "";
        ZHttpClient client = new ZHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("password", passwordInput.getText());
        params.put("password_again", passwordRepeatInput.getText());
        // This is the app-wide session id that RegisterActivity stored after step one. It ties
        // this request to that step.
        params.put("session_id", GaldeVanApplication.sessionId);

        if (type == 1) {
            url = "https://server.example/app/user/regist_step_two"; // 注册第二步
        } else if (type == 2) {
            url = "https://server.example/app/user/find_password_step_two"; // 找回密码第二步
        }
        // The anonymous handler calls dismissProgress, showProgress and finish on this activity,
        // because it is an inner class of it.
        client.post(url, params, new JsonHttpRespHandler(this) {
            @Override
            public void onDataSuccess(JSONObject response) {
                super.onDataSuccess(response);
                dismissProgress();

                // 直接登录
                final LoginInfoEntity loginInfo = new LoginInfoEntity();

                // If any of the three keys is missing, the exception is printed and the method
                // returns early. In that case nothing is stored, the user is not marked as logged
                // in, and the screen stays open with the progress dialog already dismissed.
                try {
                    GaldeVanApplication.sessionId = response.getString("session_id");
                    JSONObject data = response.getJSONObject("data");
                    loginInfo.setAccount(data.getString("mobile"));
                    loginInfo.setPassword(data.getString("password"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Credentials are saved and the logged-in flag is set before MainActivity starts,
                // so the main screen sees the new login state.
                AccountManager.INSTANCE.updateLoginInfo(loginInfo);
                GaldeVanApplication.isLoggedIn = true;
                startActivity(MainActivity.createIntent(PasswordActivity.this));
                finish();
            }

            @Override
            public void logFailResponse(JSONObject response) {
                // On failure the only step taken here is dismissing the progress dialog. Both
                // inputs keep their text so the user can resubmit.
                super.logFailResponse(response);
                dismissProgress();
            }
        });
    }

}
