/*
 * Builds POST requests and hands them to the shared client. request and loginedPost first add four
 * common login fields from GaldeVanApplication and AccountManager. post sends its params
 * unchanged. commonParams gives screens a ready set of those fields, which intents carry as text.
 */
package com.galdevan.zunyuezhengxun.network;

import android.content.Context;

import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Sends every request of the app as a POST through one shared loopj client.
 */
public class ZHttpClient {
    /**
     * Static, so all instances share one client and its pending requests. cancelRequests therefore
     * cancels requests started from any screen.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Passed along with each post so loopj associates the request with this context.
     */
    private Context context;

    public ZHttpClient(Context context) {
        this.context = context;
    }

    public void request(String url, RequestParams params, LoginedJsonHttpRespHandler handler) {
        loginedPost(url, params, handler);
    }

    /**
     * Changes the caller's params in place: the four common keys are added or overwritten. A null
     * params becomes a fresh set holding only those four keys.
     */
    public void loginedPost(String url, RequestParams params, LoginedJsonHttpRespHandler handler) {
        if (params == null) params = new RequestParams();
        putCommon(params);
        client.post(context, url, params, handler);
    }

    /**
     * Unlike loginedPost, adds no common keys and keeps a null params as null.
     */
    public void post(String url, RequestParams params, JsonHttpRespHandler handler) {
        client.post(context, url, params, handler);
    }

    public static RequestParams commonParams() {
        RequestParams params = new RequestParams();
        putCommon(params);
        return params;
    }

    public static RequestParams createRequestParams() {
        return commonParams();
    }

    /**
     * Passing true lets loopj interrupt requests that are already running, not only queued ones.
     */
    public static void cancelRequests() {
        client.cancelAllRequests(true);
    }

    /**
     * Reads the current values at call time, so a later login change is not reflected in params
     * built earlier.
     */
    private static void putCommon(RequestParams params) {
        LoginInfoEntity info = AccountManager.INSTANCE.getLoginInfo();
        params.put("session_id", GaldeVanApplication.sessionId);
        params.put("mobile", info.getAccount());
        params.put("password", info.getPassword());
        params.put("android_token", GaldeVanApplication.accountToken);
    }
}
