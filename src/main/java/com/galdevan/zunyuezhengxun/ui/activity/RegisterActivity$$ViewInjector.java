/*
 * Attaches the phone and captcha inputs, their clear buttons, the captcha request button and the
 * next button to the RegisterActivity fields. inject throws through findRequiredView if any id is
 * absent from the layout. The two inputs are cast to EditText and the captcha button to TextView,
 * so the presenter callbacks can change its label. reset nulls all six fields.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVPhone, "field 'phoneInput'");
    target.phoneInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.mVDeletePhone, "field 'deletePhoneButton'");
    target.deletePhoneButton = view;
    // The captcha button is assigned straight from the lookup as a TextView, because
    // RegisterActivity sets its text during the countdown.
    target.askCaptchaButton = (TextView) finder.findRequiredView(source, R.id.mVAskForCaptcha, "field 'mVAskForCaptcha'");
    view = finder.findRequiredView(source, R.id.mVCaptcha, "field 'captchaInput'");
    target.captchaInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.mVDeleteCaptcha, "field 'deleteCaptchaButton'");
    target.deleteCaptchaButton = view;
    view = finder.findRequiredView(source, R.id.mVNext, "field 'nextButton'");
    target.nextButton = view;
  }

  /**
   * Nulls exactly the six fields that inject sets.
   */
  public static void reset(RegisterActivity target) {
    target.phoneInput = null;
    target.deletePhoneButton = null;
    target.askCaptchaButton = null;
    target.captchaInput = null;
    target.deleteCaptchaButton = null;
    target.nextButton = null;
  }
}
