/*
 * Shows a contact page in a WebView, which is loaded by POSTing the common request parameters, and
 * exposes WebAppInterface to page scripts as "Android". A WebSubmitEvent carrying text is checked
 * for length and sent to the suggestion endpoint, and the screen closes once the server accepts
 * it.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebAppInterface;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.Logger;

import org.json.JSONObject;

public class CallUsActivity extends BackTitleActivity {

    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, CallUsActivity.class);
        return intent;
    }

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("联系我们");

        String url = "https://server.example/app/user/contace_us";
        RequestParams params = ZHttpClient.commonParams();
        webView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        webView.setBackgroundResource(R.color.white);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The cache is bypassed so each opening fetches the page again with the current
        // parameters.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Logger.e("params", params.toString());
        // The parameters' string form, converted to bytes, becomes the POST body.
        webView.postUrl(url, params.toString().getBytes());
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_call_us;
    }

    public void onEventMainThread(Events.WebSubmitEvent event) {
        final String content = event.content;
        // Null or empty content is dropped silently. Other content must have a trimmed length from
        // 20 to 200 inclusive: 19 characters is rejected and 200 is accepted.
        if (content == null || content.equals("")) {
            return;
        }
        if (content.trim().length() > 200) {
            showToast("不得大于200字");
            return;
        }
        if (content.trim().length() < 20) {
            showToast("不得小于20字");
            return;
        }
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        // The untrimmed content is sent, even though only its trimmed length was checked.
        requestParams.put("content", content);
        client.request("http://server.example/app/user/suggestion", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                finish();
            }

            @Override
            public void onFail(JSONObject json) {
                super.onFail(json);
            }
        });

    }
}
