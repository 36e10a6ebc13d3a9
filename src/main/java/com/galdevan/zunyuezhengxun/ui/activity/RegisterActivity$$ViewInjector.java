package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624037, "field 'mVPhone'");
    target.phoneInput = (EditText) view;
    view = finder.findRequiredView(source, 2131624115, "field 'mVDeletePhone'");
    target.deletePhoneButton = view;
    target.askCaptchaButton = (TextView) finder.findRequiredView(source, 2131624118, "field 'mVAskForCaptcha'");
    view = finder.findRequiredView(source, 2131624116, "field 'mVCaptcha'");
    target.captchaInput = (EditText) view;
    view = finder.findRequiredView(source, 2131624117, "field 'mVDeleteCaptcha'");
    target.deleteCaptchaButton = view;
    view = finder.findRequiredView(source, 2131624119, "field 'mVNext'");
    target.nextButton = view;
  }

  public static void reset(RegisterActivity target) {
    target.phoneInput = null;
    target.deletePhoneButton = null;
    target.askCaptchaButton = null;
    target.captchaInput = null;
    target.deleteCaptchaButton = null;
    target.nextButton = null;
  }
}
