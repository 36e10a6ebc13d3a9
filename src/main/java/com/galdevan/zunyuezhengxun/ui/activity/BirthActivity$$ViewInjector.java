/*
 * Finds the birth container, birth text and the left and right buttons of BirthActivity by
 * resource id through ButterKnife's Finder and assigns them to its fields. reset clears all four
 * fields.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class BirthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BirthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mV_BirthContainer, "field 'birthContainer'");
    // Three of the four fields take the found view uncast as a plain View; only birthText is cast
    // to TextView.
    target.birthContainer = view;
    view = finder.findRequiredView(source, R.id.mVBirth, "field 'birthText'");
    target.birthText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVLeft, "field 'leftButton'");
    target.leftButton = view;
    view = finder.findRequiredView(source, R.id.mVRight, "field 'rightButton'");
    target.rightButton = view;
  }

  public static void reset(BirthActivity target) {
    target.birthContainer = null;
    target.birthText = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}
