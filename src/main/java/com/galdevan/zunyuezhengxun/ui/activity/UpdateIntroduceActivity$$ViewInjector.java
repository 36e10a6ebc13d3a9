package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class UpdateIntroduceActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.UpdateIntroduceActivity target, Object source)
  {
    View view = finder.findRequiredView(source, 2131624074, "field 'mVIntrodution'");
      target.introEdit = ((EditText)view);
    view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
      target.submitView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.UpdateIntroduceActivity target)
  {
      target.introEdit = null;
      target.submitView = null;
  }
}
