/*
 * Binds the four text views of the earnings detail screen from the layout onto the activity's
 * package-private fields by resource id. inject must run before the activity touches these fields,
 * and reset drops the references again.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class InDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here instead of leaving a
   * null field behind.
   */
  public static void inject(ButterKnife.Finder finder, final InDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateView'");
    target.dateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.vName, "field 'userNameView'");
    target.userNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVPaidMoney, "field 'tradeMoneyView'");
    target.tradeMoneyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVRewardMoney, "field 'awardMoneyView'");
    target.awardMoneyView = (TextView) view;
  }

  public static void reset(InDetailActivity target) {
    target.dateView = null;
    target.userNameView = null;
    target.tradeMoneyView = null;
    target.awardMoneyView = null;
  }
}
