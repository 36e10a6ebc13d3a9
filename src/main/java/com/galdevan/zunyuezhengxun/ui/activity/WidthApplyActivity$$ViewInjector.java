package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class WidthApplyActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.WidthApplyActivity target, Object source)
  {
    View view = finder.findRequiredView(source, 2131624030, "field 'mVCount'");
      target.countEdit = ((EditText)view);
    view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
      target.submitView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.WidthApplyActivity target)
  {
      target.countEdit = null;
      target.submitView = null;
  }
}
