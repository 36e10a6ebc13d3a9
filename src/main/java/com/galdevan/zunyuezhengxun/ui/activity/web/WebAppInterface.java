/*
 * Bridge object for WebView pages. Its script-callable methods turn each call into an EventBus
 * event, so a subscribing screen does the actual work. An example is WebDynamicDetailActivity,
 * which opens PDFs.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galdevan.zunyuezhengxun.util.Events;

import de.greenrobot.event.EventBus;

public class WebAppInterface {
    Context mContext;

    public WebAppInterface(Context c) {
        mContext = c;
    }

    // called from page scripts with a PDF link to open
    @JavascriptInterface
    public void showToast(String url) {
        openPdf(url);
    }

    /**
     * This method has no JavascriptInterface annotation, so pages can only reach it through
     * showToast.
     */
    public void openPdf(String url) {
        EventBus.getDefault().post(new Events.OpenPdfEvent(url));
    }

    @JavascriptInterface
    public void submit(String content) {
        // The content is passed through unchanged inside a WebSubmitEvent.
        EventBus.getDefault().post(new Events.WebSubmitEvent(content));
    }
}
