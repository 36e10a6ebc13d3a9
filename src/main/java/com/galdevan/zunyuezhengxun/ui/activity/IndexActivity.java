/*
 * Shows the market index page inside a web view under a back-title bar. onCreate sets the title,
 * styles the web view and loads the fixed index address.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdevan.zunyuezhengxun.R;

public class IndexActivity extends BackTitleActivity {
    WebView webView;

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("指数");
        webView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        webView.setBackgroundResource(R.color.white);
        webView.loadUrl("http://api.example/app/shares/main_index");
        // JavaScript is switched on and the cache is bypassed, so pages are fetched from the
        // network rather than served from cache.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
