/*
 * Binds the single web view of the index screen onto the activity's field by resource id, failing
 * if the layout lacks it; reset clears that reference.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class IndexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndexActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVWebView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(IndexActivity target) {
    target.webView = null;
  }
}
