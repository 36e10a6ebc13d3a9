package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class IndexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndexActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624061, "field 'mVWebView'");
    target.webView = (WebView) view;
  }

  public static void reset(IndexActivity target) {
    target.webView = null;
  }
}
