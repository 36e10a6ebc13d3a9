/*
 * Handles JSON responses for requests that need a logged-in session. The constructor casts one
 * object to both ViewTool and Context, so the caller must pass something that is both. An object
 * body is first checked for login_state: 1 or 2 lets it go on to the same code dispatch as the
 * base handler, while any other value shows login_msg, posts a logged-out LoginEvent and opens
 * LoginActivity. On code 1 the default onSuccess(JSONObject) saves session_id into the
 * application, and HTTP failures and non-1 codes call onRequestFail.
 */
package com.galdevan.zunyuezhengxun.network;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.ui.activity.LoginActivity;
import com.galdevan.zunyuezhengxun.ui.component.ViewTool;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.Logger;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginedJsonHttpRespHandler extends JsonHttpResponseHandler {

    protected ViewTool mViewTool;
    protected Context mContext;

    /**
     * A null argument leaves both fields null, which makes the object-body callback return early;
     * an object that is not both types throws ClassCastException here.
     */
    public LoginedJsonHttpRespHandler(Object tool) {
        this.mViewTool = (ViewTool) tool;
        this.mContext = (Context) tool;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Logger.e("send_code", "object");
        Logger.e("send_code", "statusCode:" + statusCode);
        // Without both fields nothing further runs: no hooks, no session update and no login
        // redirect.
        if (mViewTool == null || mContext == null) {
            return;
        }

        if (mViewTool != null)
            mViewTool.dismissProgress();
        handleStatus(statusCode);

        // If login_state is missing the exception leaves loginState at 0, so the response is
        // treated as logged out. Example: a body with login_state 1 but no login_msg throws only
        // after loginState is set to 1, so it still goes on to the code dispatch.
        int loginState = 0;
        String loginMsg = "";

        try {
            loginState = response.getInt("login_state");
            loginMsg = response.getString("login_msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only states 1 and 2 count as logged in; 0 and every other value take the else branch.
        if (loginState == 1 || loginState == 2) {
            try {
                int code = response.getInt("code");
                Logger.e("code:" + code);

                String msg = "";
                try {
                    msg = response.getString("msg");// 错误信息
                } catch (Exception e) {
                }

                // onFail and then onRequestFail run before the specific hook for every non-1
                // code, so a subclass overriding these and the hook gets several calls.
                if (code != 1) {
                    onFail(response);
                    onRequestFail();
                }

                if (code == 1) {
                    Logger.e("send_code", "object_success");
                    // This calls the single-argument onSuccess overload, not the HTTP callback, so
                    // subclasses overriding it receive the parsed body.
                    onSuccess(response);
                } else if (code == 0) {
                    Logger.e("send_code", "object_fail.......");
                    onFailOpe(response);
                } else if (code == 2) {
                    Logger.e("send_code", "object_fail_no_token");
                    onFailNoToken(response);
                } else if (code == 3) {
                    Logger.e("send_code", "object_fail_unregister");
                    onFailUnRegister(response);
                }

                // Any msg is shown after the hook has run, whatever the code.
                if (!msg.equals("") && (mViewTool != null))
                    mViewTool.showToast(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // This runs for each such response, so several requests that all report logged out
            // each start LoginActivity.
            if (!loginMsg.equals("") && (mViewTool != null))
                mViewTool.showToast(loginMsg);

            // Subscribers learn the user is logged out before the login screen is started.
            EventBus.getDefault().post(new Events.LoginEvent(false));
            Intent intent = LoginActivity.newIntent(mContext);
            mContext.startActivity(intent);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        Logger.e("send_code", "array");
        Logger.e("send_code", "statusCode:" + statusCode);
        // Array and string successes only handle the status; no login check, hooks or
        // onRequestFail run.
        handleStatus(statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.e("send_code", "failobject");
        Logger.e("send_code", "statusCode:" + statusCode);
        if (errorResponse != null)
            Logger.e("send_code", "errorResponse:" + errorResponse.toString());
        handleStatus(statusCode);
        onRequestFail();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.e("send_code", "failarray");
        Logger.e("send_code", "statusCode:" + statusCode);
        handleStatus(statusCode);
        onRequestFail();

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Logger.e("send_code", "failstring");
        Logger.e("send_code", "statusCode:" + statusCode);
        Logger.e("send_code", responseString);
        handleStatus(statusCode);
        onRequestFail();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        Logger.e("send_code", responseString);
        Logger.e("send_code", "statusCode:" + statusCode);
        handleStatus(statusCode);
    }

    /**
     * @param response 在onSuccess()中，且code==1情况
     */
    public void onSuccess(JSONObject response) {
        Logger.e("test_my_json", response.toString());

        // A body without session_id leaves the previous sessionId unchanged.
        try {
            // Stores session_id as the application's sessionId. An override that does not call
            // super skips this.
            GaldeVanApplication.sessionId = response.getString("session_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 在onSuccess()中，且code==0情况
     */
    public void onFailOpe(JSONObject response) {

    }

    /**
     * 在onSuccess()中，且code==2情况
     */
    public void onFailNoToken(JSONObject response) {

    }

    /**
     * 在onSuccess()中，且code==3情况
     */
    public void onFailUnRegister(JSONObject response) {

    }

    /**
     * Called before onRequestFail for each non-1 code; the default only logs the body.
     */
    public void onFail(JSONObject response) {
        Logger.e("test_my_json_fail", response.toString());
    }

    /**
     * 请求失败：code 不为 1，或网络、服务器出错（HTTP 失败）
     */
    public void onRequestFail() {

    }

    /**
     * Like the base handler, this dismisses progress for every status.
     */
    private void handleStatus(int status) {

        if (mViewTool == null)
            return;

        mViewTool.dismissProgress();
        // Unlike the base handler, 0 is part of the same else-if chain; the result is the same
        // because the statuses are distinct.
        if (status == 404)
            mViewTool.showToast("请求网址不存在");
        else if (status == 503)
            mViewTool.showToast("服务器暂时不可用");
        else if (status == 500)
            mViewTool.showToast("服务器内部错误");
        else if (status == 0)
            mViewTool.showToast("网络错误");
    }

}
