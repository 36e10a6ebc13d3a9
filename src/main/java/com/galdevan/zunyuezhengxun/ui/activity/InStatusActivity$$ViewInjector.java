package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InStatusActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624056, "field 'mVWidthdraw'");
    target.withdrawView = view;
    view = finder.findRequiredView(source, 2131624059, "field 'mVdetailContainer'");
    target.detailContainerView = view;
    view = finder.findRequiredView(source, 2131624030, "field 'mVCount'");
    target.countView = (TextView) view;
    view = finder.findRequiredView(source, 2131624058, "field 'mVAllIn'");
    target.allInView = (TextView) view;
  }

  public static void reset(InStatusActivity target) {
    target.withdrawView = null;
    target.detailContainerView = null;
    target.countView = null;
    target.allInView = null;
  }
}
