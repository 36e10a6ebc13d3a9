package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class PasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624076, "field 'mVPwd'");
    target.passwordInput = (EditText) view;
    view = finder.findRequiredView(source, 2131624113, "field 'mVPwdRepeat'");
    target.passwordRepeatInput = (EditText) view;
    view = finder.findRequiredView(source, 2131624077, "field 'mVDeletePwd'");
    target.deletePasswordButton = view;
    view = finder.findRequiredView(source, 2131624114, "field 'mVDeletePwdRepeat'");
    target.deletePasswordRepeatButton = view;
    view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
    target.submitButton = view;
  }

  public static void reset(PasswordActivity target) {
    target.passwordInput = null;
    target.passwordRepeatInput = null;
    target.deletePasswordButton = null;
    target.deletePasswordRepeatButton = null;
    target.submitButton = null;
  }
}
