package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class UpdatePasswordActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.UpdatePasswordActivity target, Object source)
  {
    View view = finder.findRequiredView(source, 2131624076, "field 'mVPwd'");
      target.pwdEdit = ((EditText)view);
    view = finder.findRequiredView(source, 2131624113, "field 'mVPwdRepeat'");
      target.pwdRepeatEdit = ((EditText)view);

    view = finder.findRequiredView(source, 2131624077, "field 'mVDeletePwd'");
      target.deletePwdView = view;
    view = finder.findRequiredView(source, 2131624114, "field 'mVDeletePwdRepeat'");
      target.deletePwdRepeatView = view;
    view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
      target.submitView = view;

      target.pwdOldEdit = ((EditText)finder.findRequiredView(source, 2131624127, "field 'mVPwdOld'"));
    view = finder.findRequiredView(source, 2131624128, "field 'mVDeletePwdOld'");
    target.deletePwdOldView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.UpdatePasswordActivity target)
  {
    target.pwdEdit = null;
    target.pwdRepeatEdit = null;
    target.deletePwdView = null;
    target.deletePwdRepeatView = null;
    target.submitView = null;
    target.pwdOldEdit = null;
    target.deletePwdOldView = null;
  }
}
