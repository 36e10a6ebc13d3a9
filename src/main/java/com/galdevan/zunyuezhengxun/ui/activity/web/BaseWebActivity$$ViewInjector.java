/*
 * Binds the view with id web in the source to BaseWebActivity's mVWebView field, and reset sets
 * that field back to null.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.view.View;
import android.webkit.WebView;

import com.galdevan.zunyuezhengxun.R;

import butterknife.ButterKnife;

public class BaseWebActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.web.BaseWebActivity target, Object source)
    {
        View view;
        // findRequiredView fails when the id is missing, and its message names the quoted field.
        view = finder.findRequiredView(source, R.id.web, "field 'mVWebView'");
        target.mVWebView = (WebView)view;
    }

    public static void reset(com.galdevan.zunyuezhengxun.ui.activity.web.BaseWebActivity target)
    {
        target.mVWebView = null;

    }
}
