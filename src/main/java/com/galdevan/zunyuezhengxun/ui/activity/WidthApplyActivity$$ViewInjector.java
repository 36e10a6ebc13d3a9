/*
 * Copies the amount field and submit button of a WidthApplyActivity out of the given source into
 * its fields, and nulls them in reset. findRequiredView raises an error naming the field when its
 * id is missing.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class WidthApplyActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.WidthApplyActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.et_apply_money, "field 'moneyEdit'");
      target.moneyEdit = ((EditText)view);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitView'");
      target.submitView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.WidthApplyActivity target)
  {
      // Both references are cleared so the views can be released with the layout.
      target.moneyEdit = null;
      target.submitView = null;
  }
}
