/*
 * Wraps the async HTTP client's JSON callbacks so every response logs its status, dismisses the
 * optional ViewTool progress and shows a toast for common HTTP errors. For a JSON object body it
 * reads an integer code and calls one of four empty hooks for subclasses to override: 1 for data
 * success, 0 for data fail, 2 for no token and 3 for unregistered. It then toasts any msg field.
 * Array, string and failure callbacks only log and handle the status. A null ViewTool turns off
 * all UI feedback, but logging and hooks still run.
 */
package com.galdevan.zunyuezhengxun.network;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galdevan.zunyuezhengxun.ui.component.ViewTool;
import com.galdevan.zunyuezhengxun.util.Logger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpRespHandler extends JsonHttpResponseHandler {

    /**
     * May be null; every use checks it first.
     */
    protected ViewTool viewTool;

    public JsonHttpRespHandler(ViewTool tool) {
        this.viewTool = tool;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Logger.e("send_code", "object");
        Logger.e("send_code", ("statusCode:" + statusCode));

        if (viewTool != null)
            viewTool.dismissProgress();
        // handleStatus runs before the body is read, so an HTTP status toast appears ahead of any
        // server msg toast.
        handleStatus(statusCode);

        String msg = "";

        try {
            // A body without an integer code throws JSONException, which skips every hook and the
            // msg toast; the exception is only printed.
            int code = response.getInt("code");
            Logger.e("code:" + code);

            try {
                // msg is optional; if it is missing it stays empty and no toast is shown.
                msg = response.getString("msg");// 错误信息
            } catch (Exception e) {
            }

            // Any code other than 1, including codes outside 0 to 3, is logged through
            // logFailResponse, which subclasses may override.
            if (code != 1) {
                logFailResponse(response);
            }

            // Exactly one hook runs for codes 0 to 3; any other code reaches none.
            if (code == 1) {
                Logger.e("send_code", "object_success");
                onDataSuccess(response);
            } else if (code == 0) {
                Logger.e("send_code", "object_fail.......");
                onDataFail(response);
            } else if (code == 2) {
                Logger.e("send_code", "object_fail_no_token");
                onNoTokenFail(response);
            } else if (code == 3) {
                Logger.e("send_code", "object_fail_unregister");
                onUnRegisteredFail(response);
            }

            // The server message is shown after the hook for every code, so a hook that shows its
            // own toast is followed by this one.
            if (!msg.equals("") && (viewTool != null))
                viewTool.showToast(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        Logger.e("send_code", "array");
        Logger.e("send_code", ("statusCode:" + statusCode));
        // Array bodies are not checked for a code; only status handling applies.
        handleStatus(statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.e("send_code", "failobject");
        Logger.e("send_code", ("statusCode:" + statusCode));
        if (errorResponse != null)
            Logger.e("send_code", ("errorResponse:" + errorResponse.toString()));
        handleStatus(statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.e("send_code", "failarray");
        Logger.e("send_code", ("statusCode:" + statusCode));
        handleStatus(statusCode);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Logger.e("send_code", "failstring");
        Logger.e("send_code", ("statusCode:" + statusCode));
        Logger.e("send_code", responseString);
        handleStatus(statusCode);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        Logger.e("send_code", responseString);
        Logger.e("send_code", ("statusCode:" + statusCode));
        handleStatus(statusCode);
    }

    /**
     * @param response
     *            在onSuccess()中，且code==1情况
     */
    public void onDataSuccess(JSONObject response) {

    }

    /**
     *  在onSuccess()中，且code==0情况
     */
    public void onDataFail(JSONObject response) {

    }

    /**
     * 在onSuccess()中，且code==2情况
     */
    public void onNoTokenFail(JSONObject response) {

    }

    /**
     * 在onSuccess()中，且code==3情况
     */
    public void onUnRegisteredFail(JSONObject response) {

    }

    public void logFailResponse(JSONObject response) {
        Logger.e("test_my_json_fail", response.toString());
    }

    private void handleStatus(int status) {

        if (viewTool == null)
            return;

        viewTool.dismissProgress();
        if (status == 404)
            viewTool.showToast("请求网址不存在");
        else if (status == 503)
            viewTool.showToast("服务器暂时不可用");
        else if (status == 500)
            viewTool.showToast("服务器内部错误");
        // Status 0 is checked outside the 404/503/500 chain. Progress is dismissed for every
        // status, since the non-object callbacks do not otherwise do it.
        if (status == 0) {
            viewTool.showToast("网络错误");
        }
    }
}
