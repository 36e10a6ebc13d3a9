/*
 * Shows the detail page of one activity in a WebView. The activity's id arrives as an Intent
 * extra, and the screen POSTs the stored login data together with that id to the server's activity
 * detail page.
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

import butterknife.InjectView;

public class NewActivityDetailActivity extends BackTitleActivity {
    @InjectView(R.id.web)
    WebView mVWebView;

    /**
     * Extra key written by getCallingIntent and read back in onCreate.
     */
    private static final String URL_ID = "url_id";

    public static final Intent getCallingIntent(final Context context, String urlId) {
        final Intent intent = new Intent(context, NewActivityDetailActivity.class);
        intent.putExtra(URL_ID, urlId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the id check, so the screen is titled even when nothing is
        // loaded.
        setTitle("活动详情");

        mVWebView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        mVWebView.setBackgroundResource(R.color.white);

        String urlId = getIntent().getStringExtra(URL_ID);

        // A null or empty id returns here and leaves the WebView blank. The JavaScript and cache
        // settings below are then never applied.
        if (urlId == null || urlId.equals(""))
            return;

        LoginInfoEntity loginInfoEntity = AccountManager.INSTANCE.getLoginInfo();
        RequestParams params = new RequestParams();
        // Every parameter, the id included, is added only when login info exists. Otherwise the
        // POST body is empty.
        if (loginInfoEntity != null) {
            params.put("mobile", loginInfoEntity.getAccount());
            params.put("password", loginInfoEntity.getPassword());
            params.put("session_id", GaldeVanApplication.sessionId);
            params.put("android_token", GaldeVanApplication.accountToken);
            params.put("id", urlId);
        }
        // The body is the form-encoded string of params, e.g. mobile=...&id=42 for an id of 42.
        mVWebView.postUrl("http://api.example/app/user/activity_detail", params.toString().getBytes());


        WebSettings settings = mVWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_new_activity_detail;
    }
}
