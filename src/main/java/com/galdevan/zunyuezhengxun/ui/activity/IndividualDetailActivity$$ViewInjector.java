/*
 * Binds the detail screen's views onto the activity's fields by resource id. These are the
 * pull-to-refresh list, the tips overlay for empty results, and the left and right header buttons,
 * which stay plain View because only their click handlers are used. Reset clears all four
 * references.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class IndividualDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndividualDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
    target.listView = (XListView) view;
    view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
    target.tipsView = (TipsView) view;
    view = finder.findRequiredView(source, R.id.mVLeft, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.mVRight, "field 'rightView'");
    target.rightView = view;
  }

  public static void reset(IndividualDetailActivity target) {
    target.listView = null;
    target.tipsView = null;
    target.leftView = null;
    target.rightView = null;
  }
}
