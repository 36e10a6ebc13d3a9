/*
 * Binds the history screen's pull-to-refresh list and empty-result tips view onto the activity's
 * fields by resource id, failing if either id is missing from the layout; reset clears both
 * references.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class IndividualHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IndividualHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
    target.listView = (XListView) view;
    view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
    target.tipsView = (TipsView) view;
  }

  public static void reset(IndividualHistoryActivity target) {
    target.listView = null;
    target.tipsView = null;
  }
}
