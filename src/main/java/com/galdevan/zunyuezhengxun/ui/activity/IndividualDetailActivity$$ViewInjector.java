package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class IndividualDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndividualDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624016, "field 'mVList'");
    target.listView = (XListView) view;
    view = finder.findRequiredView(source, 2131624017, "field 'mVTips'");
    target.tipsView = (TipsView) view;
    view = finder.findRequiredView(source, 2131624028, "field 'mVLeft'");
    target.leftView = view;
    view = finder.findRequiredView(source, 2131624029, "field 'mVRight'");
    target.rightView = view;
  }

  public static void reset(IndividualDetailActivity target) {
    target.listView = null;
    target.tipsView = null;
    target.leftView = null;
    target.rightView = null;
  }
}
