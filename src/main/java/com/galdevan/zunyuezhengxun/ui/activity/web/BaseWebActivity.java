/*
 * Base screen that shows one web page in a WebView inside the back-title frame. A subclass picks
 * the page by setting mUrl before this onCreate runs. onCreate then loads that page with
 * JavaScript on and caching off.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.activity.BackTitleActivity;

import butterknife.InjectView;

public abstract class BaseWebActivity extends BackTitleActivity {


    @InjectView(R.id.web)
    WebView mVWebView;
    /**
     * Default page. It is read only once, in onCreate, so changing it after that has no effect on
     * the page already loaded.
     */
    protected String mUrl = "http://api.example/app/shares/portal_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVWebView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        // This replaces the transparent color set on the line above, so the background ends up
        // white.
        mVWebView.setBackgroundResource(R.color.white);
        mVWebView.loadUrl(mUrl);

        WebSettings settings = mVWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected int getContentRes() {
        // This layout must hold a view with id web for the injector to bind.
        return R.layout.activity_base_web;
    }


}
