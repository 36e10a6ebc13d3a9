/*
 * Binds NonFragment's list and tips views by id through the ButterKnife Finder, casting them to
 * XListView and TipsView; reset nulls both fields.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class NonFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NonFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
    target.listView = (XListView) view;
    view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
    target.tipsView = (TipsView) view;
  }

  public static void reset(NonFragment target) {
    target.listView = null;
    target.tipsView = null;
  }
}
