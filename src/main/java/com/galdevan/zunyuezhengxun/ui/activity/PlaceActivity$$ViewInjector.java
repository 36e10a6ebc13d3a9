/*
 * Attaches the region screen's container, text label and two buttons to the PlaceActivity fields,
 * and reset nulls them again. Each lookup uses findRequiredView, so a layout missing any of these
 * ids throws when inject runs. Only the label is cast to TextView.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class PlaceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PlaceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mV_PlaceContainer, "field 'placeContainer'");
    target.placeContainer = view;
    // The label is assigned directly from the lookup, without going through the shared view
    // variable.
    target.placeText = (TextView) finder.findRequiredView(source, R.id.mVPlace, "field 'mVPlace'");
    view = finder.findRequiredView(source, R.id.mVLeft, "field 'leftButton'");
    target.leftButton = view;
    view = finder.findRequiredView(source, R.id.mVRight, "field 'rightButton'");
    target.rightButton = view;
  }

  /**
   * Nulls the same four fields that inject sets.
   */
  public static void reset(PlaceActivity target) {
    target.placeContainer = null;
    target.placeText = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}
