/*
 * Shows one article from one of three categories in a WebView. The caller passes a category type
 * and an article id through getCallingIntent. initView turns the type into the screen title. When
 * an id is present, it POSTs the stored login data, the type and the id to the value detail page.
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

public class NewsActivity extends BackTitleActivity {
    /**
     * Category codes. Each one selects the title and is also sent to the server as the type
     * parameter.
     */
    public static final int CLASSICS_TYPE = 0;
    public static final int STONE_TYPE = 1;
    public static final int OBSERVE_TYPE = 2;

    @InjectView(R.id.web)
    WebView mVWebView;

    private static final String URL_ID = "url_id";
    private static final String TYPE = "type";

    /**
     * Category read from the intent; it is used only inside initView.
     */
    private int mType;

    public static final Intent getCallingIntent(final Context context, int type, String urlId) {
        final Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(URL_ID, urlId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // A missing type extra defaults to 0, which is CLASSICS_TYPE. A value outside 0 to 2
        // matches no case and leaves the title as it was.
        mType = getIntent().getIntExtra(TYPE, 0);
        switch (mType) {
            case CLASSICS_TYPE:
                setTitle("投资经典");
                break;
            case STONE_TYPE:
                setTitle("他山之石");
                break;
            case OBSERVE_TYPE:
                setTitle("远景观察");
                break;
        }

        mVWebView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        mVWebView.setBackgroundResource(R.color.white);

        String urlId = getIntent().getStringExtra(URL_ID);

        // Without an id, nothing is loaded and the WebView settings below are skipped.
        if (urlId == null || urlId.equals(""))
            return;

        LoginInfoEntity loginInfoEntity = AccountManager.INSTANCE.getLoginInfo();
        RequestParams params = new RequestParams();
        // All parameters, id and type included, are added only when login info exists; otherwise
        // the body is empty.
        if (loginInfoEntity != null) {
            params.put("mobile", loginInfoEntity.getAccount());
            params.put("password", loginInfoEntity.getPassword());
            params.put("session_id", GaldeVanApplication.sessionId);
            params.put("android_token", GaldeVanApplication.accountToken);
            // The type goes as a number, e.g. type=1 for STONE_TYPE, while the id stays a string.
            params.put("type", mType);
            params.put("id", urlId);
        }
        mVWebView.postUrl("https://api.example/app/shares/value_detail", params.toString().getBytes());


        WebSettings settings = mVWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_news;
    }

}
