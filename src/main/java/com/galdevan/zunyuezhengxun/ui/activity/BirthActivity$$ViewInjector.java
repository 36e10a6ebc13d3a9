package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BirthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BirthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624040, "field 'mVBirthContainer'");
    target.birthContainer = view;
    view = finder.findRequiredView(source, 2131624041, "field 'mVBirth'");
    target.birthText = (TextView) view;
    view = finder.findRequiredView(source, 2131624028, "field 'mVLeft'");
    target.leftButton = view;
    view = finder.findRequiredView(source, 2131624029, "field 'mVRight'");
    target.rightButton = view;
  }

  public static void reset(BirthActivity target) {
    target.birthContainer = null;
    target.birthText = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}
