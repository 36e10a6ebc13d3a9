/*
 * Finds four required views of NewInfoSearchActivity by id in source through a ButterKnife finder,
 * casts the list, keyword field and tips view to their classes, and stores them in its fields;
 * reset sets all four back to null.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class NewInfoSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.NewInfoSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVList, "field 'mVList'");
    // A view of another class under this id throws ClassCastException here.
    target.mVList = (XListView) view;
    view = finder.findRequiredView(source, R.id.mVKeyword, "field 'mVKeyword'");
    target.mVKeyword = (EditText) view;
    view = finder.findRequiredView(source, R.id.mVCancel, "field 'mVCancel'");
    target.mVCancel = view;
    view = finder.findRequiredView(source, R.id.mVTips, "field 'mVTips'");
    target.mVTips = (TipsView) view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.NewInfoSearchActivity target) {
    target.mVList = null;
    target.mVKeyword = null;
    target.mVCancel = null;
    target.mVTips = null;
  }
}
