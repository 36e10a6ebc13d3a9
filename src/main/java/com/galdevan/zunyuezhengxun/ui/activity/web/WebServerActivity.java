/*
 * Displays the service agreement page by POSTing the stored account's login fields to a fixed
 * server URL in a WebView. onCreate reads the current login from AccountManager. When a login
 * exists, it adds mobile, password and the application-wide session id and token to a
 * RequestParams object. It then sends the string form of that object as the POST body. No extras
 * are read from the launching Intent.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.ui.activity.BackTitleActivity;
import com.galdevan.zunyuezhengxun.util.AccountManager;

public class WebServerActivity extends BackTitleActivity {

    WebView mVWebView;

    /**
     * Takes no extras because the page URL and the title are fixed in onCreate.
     */
    public static final Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WebServerActivity.class);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_web_server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("服务协议");

        mVWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mVWebView.setBackgroundResource(R.color.white);

        // This is null when no account is logged in; the POST is then sent with no fields added to
        // params.
        LoginInfoEntity info = AccountManager.INSTANCE.getLoginInfo();

        RequestParams params = new RequestParams();

        if (info != null) {
            params.put("mobile", info.getAccount());
            params.put("password", info.getPassword());
            // session_id and android_token are read from static fields on the application class at
            // the moment this screen is created.
            params.put("session_id", GaldeVanApplication.sessionId);
            params.put("android_token", GaldeVanApplication.accountToken);
        }

        // The body is the toString() output of RequestParams, turned into bytes with the default
        // charset.
        mVWebView.postUrl("https://app-server.example/app/user/user_service_protocal",params.toString().getBytes());

        WebSettings webSettings = mVWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式

    }

}
