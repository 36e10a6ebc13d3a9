package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PlaceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624069, "field 'mVPlaceContainer'");
    target.placeContainer = view;
    target.placeText = (TextView) finder.findRequiredView(source, 2131624070, "field 'mVPlace'");
    view = finder.findRequiredView(source, 2131624028, "field 'mVLeft'");
    target.leftButton = view;
    view = finder.findRequiredView(source, 2131624029, "field 'mVRight'");
    target.rightButton = view;
  }

  public static void reset(PlaceActivity target) {
    target.placeContainer = null;
    target.placeText = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}
