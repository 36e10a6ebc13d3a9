package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class UpdateNickActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder,final com.galdevan.zunyuezhengxun.ui.activity.UpdateNickActivity target, Object source)
  {
    View view = finder.findRequiredView(source, 2131624066, "field 'mVNick'");
      target.nickEdit = ((EditText)view);
    view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
      target.submitView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.UpdateNickActivity target)
  {
      target.nickEdit = null;
      target.submitView = null;
  }
}
