package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WidthdrawDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.WidthdrawDetailActivity target, Object source)
  {
    View view = finder.findRequiredView(source, 2131624038, "field 'mVDate'");
      target.dateView = ((TextView)view);
    view = finder.findRequiredView(source, 2131624033, "field 'mVMoney'");
      target.moneyView = ((TextView)view);
    view = finder.findRequiredView(source, 2131624129, "field 'mVStatus'");
      target.statusView = ((TextView)view);
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.WidthdrawDetailActivity target)
  {
      target.dateView = null;
      target.moneyView = null;
      target.statusView = null;
  }
}
