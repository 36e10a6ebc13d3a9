/*
 * Drives the SMS code step of registration for a RegisterView. It can prefill the saved account,
 * posts the phone number to a caller-given code URL, stores the returned session id in
 * GaldeVanApplication, and then runs a 60-second countdown through the view. The timer's end and
 * every failure path of the request report onCountdownFinished. The context must also implement
 * ViewTool, and release should be called when the view goes away, to stop the timer.
 */
package com.galdevan.zunyuezhengxun.ui.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.network.JsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.component.ViewTool;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.DataMatcher;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter {

    private Context context;
    private RegisterView view;
    /**
     * Null when no countdown is running; startCountdown and release keep at most one alive.
     */
    private CountDownTimer timer;

    public RegisterPresenter(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
    }

    // 显示已保存的账号
    public void autoFillPhone() {
        // Nothing is shown when the saved account is empty.
        String account = AccountManager.INSTANCE.getLoginInfo().getAccount();
        if (!DataMatcher.isStringEmpty(account)) {
            view.showPhone(account);
        }
    }

    public void requestSmsCode(String phone, String url) {
        // showLoading is called before posting, and no hide call follows here; any dismissal is
        // left to the handler or the view.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        // The context is cast to ViewTool for the handler, so a context that does not implement it
        // throws ClassCastException here.
        new ZHttpClient(context).post(url, params, new JsonHttpRespHandler((ViewTool) context) {
            @Override
            public void onDataSuccess(JSONObject response) {
                try {
                    // If session_id is missing, the exception is only printed and the countdown
                    // still starts, so the previously stored session id stays.
                    GaldeVanApplication.sessionId = response.getString("session_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startCountdown();
            }

            @Override
            public void logFailResponse(JSONObject response) {
                super.logFailResponse(response);
                // On the handler's failed-reply hook, the super call runs first and then the view
                // is reset, as in each onFailure override below.
                view.onCountdownFinished();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                view.onCountdownFinished();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                view.onCountdownFinished();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                view.onCountdownFinished();
            }
        });
    }

    private void startCountdown() {
        // Any running timer is cancelled first, so a second successful request restarts from 60
        // instead of running two timers.
        release();
        // 60 000 ms counted in 1 000 ms ticks; onFinish resets the view.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive slightly late, for example with 58 990 ms left. Plain division
                // would show 58s, but adding 500 rounds to 59s; the first tick, at about 59 999,
                // shows 60s.
                view.showCountdown((millisUntilFinished + 500) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.onCountdownFinished();
            }
        };
        timer.start();
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the view is not reset here.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface RegisterView {
        void showPhone(String phone);

        void onCountdownFinished();

        void showCountdown(String text);

        void showLoading();
    }
}
