package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class UpdateEmailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.UpdateEmailActivity target, Object source)
  {
    View view = finder.findRequiredView(source, 2131624072, "field 'mVEmail'");
      target.emailEdit = ((EditText)view);
    view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
      target.submitView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.UpdateEmailActivity target)
  {
      target.emailEdit = null;
      target.submitView = null;
  }
}
