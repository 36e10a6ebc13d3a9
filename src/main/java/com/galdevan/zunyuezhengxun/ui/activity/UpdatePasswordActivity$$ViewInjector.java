/*
 * Copies the three password fields, their three clear buttons and the submit button of an
 * UpdatePasswordActivity out of the given source into its fields, and nulls all seven in reset.
 * Each findRequiredView call raises an error carrying the quoted description when the layout has
 * no view with that id.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class UpdatePasswordActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.UpdatePasswordActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.et_password, "field 'pwdEdit'");
      target.pwdEdit = ((EditText)view);
    view = finder.findRequiredView(source, R.id.et_password_repeat, "field 'pwdRepeatEdit'");
      target.pwdRepeatEdit = ((EditText)view);

    view = finder.findRequiredView(source, R.id.btn_delete_password, "field 'deletePwdView'");
      target.deletePwdView = view;
    view = finder.findRequiredView(source, R.id.btn_delete_password_repeat, "field 'deletePwdRepeatView'");
      target.deletePwdRepeatView = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitView'");
      target.submitView = view;

      // The description string here differs from the field name pwdOldEdit and is only used in the
      // missing-view error text.
      target.pwdOldEdit = ((EditText)finder.findRequiredView(source, R.id.et_password_old, "field 'mVPwdOld'"));
    view = finder.findRequiredView(source, R.id.btn_delete_password_old, "field 'deletePwdOldView'");
    target.deletePwdOldView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.UpdatePasswordActivity target)
  {
    // Each of the seven fields set in inject is cleared here, so references to the views do not
    // outlive the layout.
    target.pwdEdit = null;
    target.pwdRepeatEdit = null;
    target.deletePwdView = null;
    target.deletePwdRepeatView = null;
    target.submitView = null;
    target.pwdOldEdit = null;
    target.deletePwdOldView = null;
  }
}
