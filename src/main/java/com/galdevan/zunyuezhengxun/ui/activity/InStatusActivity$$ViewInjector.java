/*
 * Binds the earnings status screen's views onto the activity's fields by resource id, and reset
 * clears them. The withdraw button and the detail container stay plain View because only their
 * click handlers are used, while the two amount fields are cast to TextView.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class InStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InStatusActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVWidthdraw, "field 'withdrawView'");
    target.withdrawView = view;
    view = finder.findRequiredView(source, R.id.mVdetailContainer, "field 'detailContainerView'");
    target.detailContainerView = view;
    view = finder.findRequiredView(source, R.id.et_apply_money, "field 'countView'");
    target.countView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVAllIn, "field 'allInView'");
    target.allInView = (TextView) view;
  }

  public static void reset(InStatusActivity target) {
    target.withdrawView = null;
    target.detailContainerView = null;
    target.countView = null;
    target.allInView = null;
  }
}
