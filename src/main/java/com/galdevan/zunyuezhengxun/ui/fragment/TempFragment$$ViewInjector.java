/*
 * Copies TempFragment's list and tips views out of source: inject finds each required view by its
 * id and casts it into the matching field, and reset sets both fields back to null.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class TempFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.fragment.TempFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
    target.listView = (com.galdevan.zunyuezhengxun.ui.component.XListView) view;
    view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
    target.tipsView = (com.galdevan.zunyuezhengxun.ui.component.TipsView) view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.fragment.TempFragment target) {
    target.listView = null;
    target.tipsView = null;
  }
}
