/*
 * Shows the detail page of one dynamic item in a WebView and opens any PDF the page asks for.
 * onCreate builds a title from a one-letter type code and exposes WebAppInterface to scripts as
 * Android. It then POSTs the stored login data with the id and type to the report detail page.
 * When a script calls the bridge, an OpenPdfEvent reaches onEventMainThread. That method downloads
 * the file into the app cache and hands it to an external PDF viewer.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.ui.activity.BackTitleActivity;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.io.File;
import java.util.Date;

import org.apache.http.Header;

import butterknife.InjectView;

public class WebDynamicDetailActivity extends BackTitleActivity {


    @InjectView(R.id.web)
    WebView mVWebView;
    private static final String URL_ID = "url_id";
    private static final String TYPE = "type";

    public static final Intent getCallingIntent(final Context context, String urlId, String type) {
        final Intent intent = new Intent(context, WebDynamicDetailActivity.class);
        intent.putExtra(URL_ID, urlId);
        intent.putExtra(TYPE, type);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(TYPE);
        String mTitle = "";
        // The codes r, u, g, c, n and i each give their own prefix. Any other code leaves the
        // prefix empty, so the title is only the detail suffix.
        if (type.equals("r")) {
            mTitle = "研报";
        } else if (type.equals("u")) {
            mTitle = "记录";
        } else if (type.equals("g")) {
            mTitle = "通告";
        } else if (type.equals("c")) {
            mTitle = "点评";
        } else if (type.equals("n")) {
            mTitle = "公告";
        } else if (type.equals("i")) {
            mTitle = "资讯";
        }
        setTitle(mTitle + "详情");

        mVWebView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        mVWebView.setBackgroundResource(R.color.white);

        // The bridge is added before postUrl so the detail page's scripts can find Android.
        mVWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

        WebSettings settings = mVWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String urlId = getIntent().getStringExtra(URL_ID);

        // Without an id, the page is never loaded, but the bridge and settings above are already
        // in place.
        if (urlId == null || urlId.equals(""))
            return;

        LoginInfoEntity loginInfoEntity = AccountManager.INSTANCE.getLoginInfo();
        RequestParams params = new RequestParams();
        // Parameters, including id and type, are sent only when login data exists; otherwise the
        // POST body is empty.
        if (loginInfoEntity != null) {
            params.put("mobile", loginInfoEntity.getAccount());
            params.put("password", loginInfoEntity.getPassword());
            params.put("session_id", GaldeVanApplication.sessionId);
            params.put("android_token", GaldeVanApplication.accountToken);
            params.put("id", urlId);
            params.put("type", type);
        }
        mVWebView.postUrl("https://api.example/app/shares/report_detail", params.toString().getBytes());
    }

    @Override
    protected int getContentRes() {
        // Reuses the test screen's layout, which holds the web view that the injector binds.
        return R.layout.activity_test_web;
    }

    /**
     * EventBus delivers each OpenPdfEvent on the main thread by this method's name. A null or
     * empty url is ignored apart from the log line at the end.
     */
    public void onEventMainThread(Events.OpenPdfEvent event) {
        String url = event.url;
        if (url != null && !url.equals("")) {
            AsyncHttpClient client = new AsyncHttpClient();

            File mCacheDir = new File(GaldeVanApplication.cacheDir);
            // Every download goes to the same file name in the cache dir, so a new PDF overwrites
            // the previous one.
            File file = new File(mCacheDir, "down_file.pdf");
            client.get(url, new FileAsyncHttpResponseHandler(file) {
                private Date lastTime = null;


                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog covers the download. It is shown in onStart and hidden
                    // in onFinish; onFailure and onSuccess also hide it.
                    showProgress("加载中");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgress();
                }

                @Override
                public void onProgress(final int bytesWritten, final int totalSize) {
                    super.onProgress(bytesWritten, totalSize);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, File file) {
                    dismissProgress();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    // If the file is missing after a success, nothing is opened, and onFinish
                    // still hides the progress dialog.
                    if (file.exists()) {
                        dismissProgress();
                        Uri path = Uri.fromFile(file);
                        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                        pdfOpenintent.setDataAndType(path, "application/pdf");
                        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        try {
                            startActivity(pdfOpenintent);
                        } catch (ActivityNotFoundException e) {
                            // no PDF viewer installed
                            showToast("没有可以打开PDF的应用");
                        }

                    }
                }
            });
        }
        Logger.e("onEventMainThread--");
    }
}
