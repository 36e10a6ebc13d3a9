/*
 * Attaches the password screen's five views to the PasswordActivity fields and detaches them
 * again. inject looks up each id through ButterKnife's finder, which throws when a required view
 * is missing from the layout. It casts the two text fields to EditText and keeps the three buttons
 * as plain View. reset sets every field back to null.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class PasswordActivity$$ViewInjector {
  /**
   * The last argument of each lookup only names the field in the error message, so a missing id
   * points straight at the field it was meant for.
   */
  public static void inject(ButterKnife.Finder finder, PasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordInput'");
    target.passwordInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password_repeat, "field 'passwordRepeatInput'");
    target.passwordRepeatInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_delete_password, "field 'deletePasswordButton'");
    target.deletePasswordButton = view;
    view = finder.findRequiredView(source, R.id.btn_delete_password_repeat, "field 'deletePasswordRepeatButton'");
    target.deletePasswordRepeatButton = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitButton'");
    target.submitButton = view;
  }

  /**
   * Clears exactly the five fields that inject sets, so a field added to one method must be added
   * to the other.
   */
  public static void reset(PasswordActivity target) {
    target.passwordInput = null;
    target.passwordRepeatInput = null;
    target.deletePasswordButton = null;
    target.deletePasswordRepeatButton = null;
    target.submitButton = null;
  }
}
