package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class IndexActivity extends BackTitleActivity {
    WebView webView;

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return 2130968614;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("指数");
        webView.setBackgroundColor(getResources().getColor(2131558535));
        webView.setBackgroundResource(2131558447);
        webView.loadUrl("http://api.example/app/shares/main_index");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
