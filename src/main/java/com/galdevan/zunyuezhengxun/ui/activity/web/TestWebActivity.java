/*
 * Test screen that shows a WebView with JavaScript on and exposes WebAppInterface to page scripts
 * under the name Android. Through that bridge a page can post PDF-open and submit events.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.activity.BackTitleActivity;

import butterknife.InjectView;

public class TestWebActivity extends BackTitleActivity {

    @InjectView(R.id.web)
    WebView mVWebView;


    /**
     * Needs no extras; the screen reads nothing from its intent.
     */
    public static final Intent getCallingIntent(final Context context) {
        final Intent intent = new Intent(context, TestWebActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is a fixed prefix plus the same detail suffix that WebDynamicDetailActivity
        // uses.
        String mTitle = "测试";
        setTitle(mTitle + "详情");

        mVWebView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        mVWebView.setBackgroundResource(R.color.white);

        String url = "";
        mVWebView.loadUrl(url);
        // Page scripts reach the bridge as the global object Android, e.g. Android.submit(text).
        mVWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

        WebSettings settings = mVWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_test_web;
    }
}
