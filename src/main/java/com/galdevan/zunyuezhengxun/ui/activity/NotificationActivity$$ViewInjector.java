/*
 * Finds the list and tips views of NotificationActivity by id in source through a ButterKnife
 * finder, casts them to XListView and TipsView, and stores them; reset sets both back to null. A
 * missing id or a view of another class makes inject fail.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class NotificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.NotificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVList, "field 'mVList'");
    target.mVList = (XListView) view;
    view = finder.findRequiredView(source, R.id.mVTips, "field 'mVTips'");
    target.mVTips = (TipsView) view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.NotificationActivity target) {
    target.mVList = null;
    target.mVTips = null;
  }
}
