/*
 * Copies the two required views of NewInfoActivity, found by id in source through a ButterKnife
 * finder, into its fields, and reset sets both back to null. A missing id makes the lookup fail.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class NewInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.NewInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVLeft, "field 'mVLeft'");
    target.mVLeft = view;
    view = finder.findRequiredView(source, R.id.mVRight, "field 'mVRight'");
    target.mVRight = view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.NewInfoActivity target) {
    target.mVLeft = null;
    target.mVRight = null;
  }
}
