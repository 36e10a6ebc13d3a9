package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624038, "field 'mVDate'");
    target.dateView = (TextView) view;
    view = finder.findRequiredView(source, 2131624036, "field 'mVName'");
    target.userNameView = (TextView) view;
    view = finder.findRequiredView(source, 2131624054, "field 'mVPaidMoney'");
    target.tradeMoneyView = (TextView) view;
    view = finder.findRequiredView(source, 2131624055, "field 'mVRewardMoney'");
    target.awardMoneyView = (TextView) view;
  }

  public static void reset(InDetailActivity target) {
    target.dateView = null;
    target.userNameView = null;
    target.tradeMoneyView = null;
    target.awardMoneyView = null;
  }
}
