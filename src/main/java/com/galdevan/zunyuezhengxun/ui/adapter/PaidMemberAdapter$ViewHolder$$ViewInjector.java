package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PaidMemberAdapter$ViewHolder$$ViewInjector {
  /**
   * All four views are required. txtDate and date are separate views, and both are hidden in
   * non-member mode.
   */
  public static void inject(ButterKnife.Finder finder, final PaidMemberAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624036, "field 'vName'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, 2131624217, "field 'vRole'");
    target.role = (TextView)view;
    view = finder.findRequiredView(source, 2131624236, "field 'vTxtDate'");
    target.txtDate = (TextView)view;
    view = finder.findRequiredView(source, 2131624038, "field 'vDate'");
    target.date = (TextView)view;
  }

  /**
   * Clears every reference set by inject.
   */
  public static void reset(PaidMemberAdapter.ViewHolder target) {
    target.name = null;
    target.role = null;
    target.txtDate = null;
    target.date = null;
  }
}
