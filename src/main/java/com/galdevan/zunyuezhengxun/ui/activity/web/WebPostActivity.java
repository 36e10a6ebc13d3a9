/*
 * Shows a titled page in a WebView by POSTing a body supplied by the caller to a URL supplied by
 * the caller. getCallingIntent stores the title, URL and body in the launching Intent under the
 * TITLE, URL and PARAMS keys, and onCreate reads them back under the same keys, so both sides must
 * use matching keys. JavaScript is enabled, a WebAppInterface object is exposed to the page, and
 * caching is turned off.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.activity.BackTitleActivity;
import com.galdevan.zunyuezhengxun.util.Logger;

public class WebPostActivity extends BackTitleActivity {
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String PARAMS = "params";

    WebView mVWebView;

    /**
     * Builds the launch Intent; params is the raw POST body, later sent as the bytes returned by
     * String.getBytes().
     */
    public static final Intent getCallingIntent(Context context, String title, String url, String params) {
        Intent intent = new Intent(context, WebPostActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(PARAMS, params);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        String url = intent.getStringExtra(URL);
        String params = intent.getStringExtra(PARAMS);

        setTitle(title);

        // The transparent color is set first and then replaced by the white background resource,
        // so the second call decides what shows.
        mVWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mVWebView.setBackgroundResource(R.color.white);
        // Scripts in the loaded page reach methods of WebAppInterface through the global
        // JavaScript name "Android".
        mVWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        WebSettings webSettings = mVWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式

        Logger.e("params", params);
        // Loads the page with a POST instead of a GET; the body string is converted with the
        // platform default charset.
        mVWebView.postUrl(url,params.getBytes());
    }

}
