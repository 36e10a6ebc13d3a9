/*
 * Binds the seven LoginActivity view fields to views found through a ButterKnife finder, and
 * clears them again in reset. inject has to run before LoginActivity reads any of these fields.
 * reset drops the references so the activity no longer holds its views.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from source; the
   * quoted text names the field in that error. Only the two inputs are cast to EditText, and the
   * buttons stay plain View.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVAccount, "field 'accountEdit'");
    target.accountEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.mVPwd, "field 'pwdEdit'");
    target.pwdEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.mVDeleteAccount, "field 'deleteAccountButton'");
    target.deleteAccountButton = view;
    view = finder.findRequiredView(source, R.id.mVDeletePwd, "field 'deletePwdButton'");
    target.deletePwdButton = view;
    view = finder.findRequiredView(source, R.id.mVLogin, "field 'loginButton'");
    target.loginButton = view;
    view = finder.findRequiredView(source, R.id.mVRegister, "field 'registerButton'");
    target.registerButton = view;
    view = finder.findRequiredView(source, R.id.mVForgetPwd, "field 'forgetPwdButton'");
    target.forgetPwdButton = view;
  }

  public static void reset(LoginActivity target) {
    target.accountEdit = null;
    target.pwdEdit = null;
    target.deleteAccountButton = null;
    target.deletePwdButton = null;
    target.loginButton = null;
    target.registerButton = null;
    target.forgetPwdButton = null;
  }
}
