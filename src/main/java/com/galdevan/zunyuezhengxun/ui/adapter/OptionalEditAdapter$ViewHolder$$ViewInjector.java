/*
 * Binds one row of the editable optional list into an OptionalEditAdapter.ViewHolder. inject finds
 * the name and code TextViews, the topLine view and the select CheckBox by resource id, casts them
 * and stores them. reset nulls the same four fields. A missing id makes findRequiredView fail with
 * the given field description.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class OptionalEditAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OptionalEditAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vName, "field 'name'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, R.id.vCode, "field 'code'");
    target.code = (TextView)view;
    view = finder.findRequiredView(source, R.id.vTop, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.mVSelect, "field 'select'");
    target.select = (CheckBox)view;
  }

  public static void reset(OptionalEditAdapter.ViewHolder target) {
    target.name = null;
    target.code = null;
    target.topLine = null;
    target.select = null;
  }
}
