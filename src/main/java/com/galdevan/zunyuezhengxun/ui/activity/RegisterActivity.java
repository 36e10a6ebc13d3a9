/*
 * This screen is the first step of registration or password recovery and collects a phone number
 * and an SMS code. The RegType extra chooses the title and which endpoints are called. The captcha
 * button validates the phone and hands the request to RegisterPresenter. The presenter then drives
 * the button through showLoading, showCountdown and onCountdownFinished. Next validates both
 * fields and posts them with the shared session id. It then saves the returned session id and
 * opens PasswordActivity with captchaType. The presenter is created last in onCreate, prefills the
 * phone, and is released in onDestroy.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.network.JsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.component.SimpleTextWatcher;
import com.galdevan.zunyuezhengxun.ui.presenter.RegisterPresenter;
import com.galdevan.zunyuezhengxun.util.DataMatcher;
import com.galdevan.zunyuezhengxun.util.Events;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BackTitleActivity implements RegisterPresenter.RegisterView {

    EditText phoneInput;
    View deletePhoneButton;
    TextView askCaptchaButton;
    EditText captchaInput;
    View deleteCaptchaButton;
    View nextButton;

    private RegisterPresenter presenter;
    /**
     * Read from the "reg_type" extra. The intent must carry it, because a switch on a null enum
     * throws NullPointerException.
     */
    private RegType regType;

    /**
     * Set just before the next request is posted and passed on as PasswordActivity's type.
     */
    private int captchaType; // 验证码类型 1注册 2找回密码

    /**
     * RET_PWD only changes the title here. The captcha and next handlers have branches only for
     * REGISTER and FORGET_PWD.
     */
    public enum RegType {
        REGISTER, FORGET_PWD, RET_PWD
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_reg;
    }

    /**
     * Defaults to the REGISTER flow.
     */
    public static final Intent createIntent(Context context) {
        return createIntentWithType(context, RegType.REGISTER);
    }

    public static final Intent createIntentWithType(Context context, RegType regType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("reg_type", regType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        regType = (RegType) getIntent().getSerializableExtra("reg_type");

        switch (regType) {
            case FORGET_PWD: // 忘记密码
                setTitle(R.string.Forget_password);
                break;
            case RET_PWD: // 重设密码
                setTitle(R.string.reset_password);
                break;
            default:
                setTitle(R.string.register_page_title);
                break;
        }

        askCaptchaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validatePhone()) {
                    if (regType == RegType.REGISTER) { // 注册
                        // presenter is assigned later in onCreate. That works because clicks only
                        // arrive after onCreate has returned.
                        presenter.requestSmsCode(phoneInput.getText().toString().trim(),
                                "http://server.example/app/user/send_checkcode_regist");
                    } else if (regType == RegType.FORGET_PWD) { // 忘记密码
                        presenter.requestSmsCode(phoneInput.getText().toString().trim(),
                                "http://server.example/app/user/send_checkcode_find_password");
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the captcha, so only one toast appears for the first
                // failing field.
                if (validatePhoneAndCaptcha()) {
                    showProgress(getResources().getString(R.string.submit_text));

                    String url = "";

                    ZHttpClient client = new ZHttpClient(RegisterActivity.this);
                    RequestParams params = new RequestParams();
                    params.put("mobile", phoneInput.getText());
                    params.put("code", captchaInput.getText());
                    // The current app-wide session id is sent, and the response replaces it.
                    params.put("session_id", GaldeVanApplication.sessionId);

                    if (regType == RegType.REGISTER) { // 注册
                        url = "http://server.example/app/user/regist";
                        captchaType = 1;
                    } else if (regType == RegType.FORGET_PWD) { // 忘记密码
                        url = "http://server.example/app/user/find_password_step_one";
                        captchaType = 2;
                    }

                    client.post(url, params, new JsonHttpRespHandler(RegisterActivity.this) {
                        @Override
                        public void onDataSuccess(JSONObject response) {
                            super.onDataSuccess(response);
                            dismissProgress();

                            // If session_id is missing, the error is only printed, and
                            // PasswordActivity still opens using the previous session id.
                            try {
                                GaldeVanApplication.sessionId = response.getString("session_id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // This screen does not finish here, so Back returns to it. It closes
                            // only when onEventMainThread receives a login event.
                            startActivity(PasswordActivity.createIntent(RegisterActivity.this,
                                    phoneInput.getText().toString().trim(),
                                    captchaInput.getText().toString().trim(),
                                    captchaType));
                        }

                        @Override
                        public void logFailResponse(JSONObject response) {
                            super.logFailResponse(response);
                            dismissProgress();
                        }
                    });

                }
            }
        });

        // As with the captcha watcher below, the trimmed text decides the clear button's
        // visibility, and the next button is re-evaluated on every change.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                final String phone = phoneInput.getText().toString().trim();
                if (DataMatcher.isStringEmpty(phone)) {
                    invisible(deletePhoneButton);
                } else {
                    visible(deletePhoneButton);
                }
                updateNextEnabled();
            }
        });

        captchaInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                final String captcha = captchaInput.getText().toString().trim();
                if (DataMatcher.isStringEmpty(captcha)) {
                    invisible(deleteCaptchaButton);
                } else {
                    visible(deleteCaptchaButton);
                }
                updateNextEnabled();
            }
        });

        // setText("") fires the phone watcher, which hides this button and disables next.
        deletePhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

        deleteCaptchaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaInput.setText("");
            }
        });

        // The presenter is created after every listener is bound. If autoFillPhone calls
        // showPhone, the watcher then updates the clear button and the next state.
        presenter = new RegisterPresenter(this, this);
        presenter.autoFillPhone();
    }

    /**
     * Enabled only when both trimmed fields are non-empty. Format is checked separately by
     * validatePhone on click.
     */
    private void updateNextEnabled() {
        final String phone = phoneInput.getText().toString().trim();
        final String captcha = captchaInput.getText().toString().trim();
        if (!DataMatcher.isStringEmpty(phone) && !DataMatcher.isStringEmpty(captcha)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * The empty check comes before the format check, so blank input gets its own message rather
     * than the format error.
     */
    private boolean validatePhone() {
        String phone = phoneInput.getText().toString().trim();

        boolean validateResult = false;

        if (DataMatcher.isStringEmpty(phone)) {
            showToast(getResources().getString(R.string.mobile_notempty));
        } else if (!DataMatcher.isPhoneNumberFormat(phone)) {
            showToast(getResources().getString(R.string.mobile_error_hint));
        } else {
            validateResult = true;
        }

        return validateResult;
    }

    /**
     * The captcha is checked only for being non-empty. The server decides whether it is correct.
     */
    private boolean validatePhoneAndCaptcha() {
        if (validatePhone()) {
            final String captcha = captchaInput.getText().toString().trim();
            if (DataMatcher.isStringEmpty(captcha)) {
                showToast(getResources().getString(R.string.captcha_not_empty));
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onEventMainThread(Events.LoginEvent e) {
        // Only a login (inOrOut true) closes this screen.
        if (e.inOrOut) {
            finish();
        }
    }

    @Override
    public void showPhone(String phone) {
        phoneInput.setText(phone);
        // Puts the cursor at the end of the filled number. phone must not be null, because
        // length() is called on it.
        phoneInput.setSelection(phone.length());
    }

    @Override
    public void onCountdownFinished() {
        // Restores both the enabled state and the default label that showLoading and showCountdown
        // changed.
        askCaptchaButton.setEnabled(true);
        askCaptchaButton.setText(getResources().getString(R.string.ask_for_captcha));
    }

    @Override
    public void showCountdown(String text) {
        askCaptchaButton.setText(text);
    }

    @Override
    public void showLoading() {
        // The button stays disabled until onCountdownFinished enables it again.
        askCaptchaButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen is destroyed.
        presenter.release();
    }

}
