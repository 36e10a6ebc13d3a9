/*
 * Binds the view with id web to WebDynamicDetailActivity's mVWebView, and reset sets it back to
 * null.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.view.View;
import android.webkit.WebView;

import com.galdevan.zunyuezhengxun.R;

import butterknife.ButterKnife;

public class WebDynamicDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity target, Object source)
    {
        View view;
        // This fails if the layout has no view with id web.
        view = finder.findRequiredView(source, R.id.web, "field 'mVWebView'");
        target.mVWebView = (WebView)view;
    }

    public static void reset(com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity target)
    {
        target.mVWebView = null;

    }
}
