package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OptionalEditAdapter$ViewHolder$$ViewInjector {
  /**
   * All four views are required. topLine takes the view looked up under the name 'vTop'.
   */
  public static void inject(ButterKnife.Finder finder, final OptionalEditAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624036, "field 'vName'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, 2131624234, "field 'vCode'");
    target.code = (TextView)view;
    view = finder.findRequiredView(source, 2131624240, "field 'vTop'");
    target.topLine = view;
    view = finder.findRequiredView(source, 2131624100, "field 'vSelect'");
    target.select = (CheckBox)view;
  }

  /**
   * Clears every reference set by inject.
   */
  public static void reset(OptionalEditAdapter.ViewHolder target) {
    target.name = null;
    target.code = null;
    target.topLine = null;
    target.select = null;
  }
}
