/*
 * Copies the nickname field and submit button of an UpdateNickActivity out of the given source
 * into its fields, and nulls them in reset. findRequiredView raises an error naming the field when
 * its id is absent from the layout.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class UpdateNickActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder,final com.galdevan.zunyuezhengxun.ui.activity.UpdateNickActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.et_nick, "field 'nickEdit'");
      target.nickEdit = ((EditText)view);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitView'");
      target.submitView = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.UpdateNickActivity target)
  {
      // Setting the fields to null releases the view references after the layout is torn down.
      target.nickEdit = null;
      target.submitView = null;
  }
}
