/*
 * Finds the WebView of CallUsActivity by resource id through ButterKnife's Finder and assigns it;
 * reset nulls it.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class CallUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CallUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVWebView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(CallUsActivity target) {
    target.webView = null;
  }
}
