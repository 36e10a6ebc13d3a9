package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class CallUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CallUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624061, "field 'mVWebView'");
    target.webView = (WebView) view;
  }

  public static void reset(CallUsActivity target) {
    target.webView = null;
  }
}
