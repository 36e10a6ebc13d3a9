/*
 * Copies the date, money and status text views of a WidthdrawDetailActivity out of the given
 * source into its fields, and sets them to null in reset. findRequiredView raises an error with
 * the quoted field name if any of these ids is missing from the layout.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class WidthdrawDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.WidthdrawDetailActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_date, "field 'dateView'");
      target.dateView = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_money, "field 'moneyView'");
      target.moneyView = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusView'");
      target.statusView = ((TextView)view);
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.WidthdrawDetailActivity target)
  {
      // Clearing the three references lets the detail views be released with the layout.
      target.dateView = null;
      target.moneyView = null;
      target.statusView = null;
  }
}
