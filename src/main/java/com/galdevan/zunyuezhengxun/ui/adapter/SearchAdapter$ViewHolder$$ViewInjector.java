package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchAdapter$ViewHolder$$ViewInjector {
  /**
   * All five views are required. addContainer and icAdd are plain Views, so they need not be
   * TextViews.
   */
  public static void inject(ButterKnife.Finder finder, final SearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624036, "field 'vName'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, 2131624234, "field 'vCode'");
    target.code = (TextView)view;
    view = finder.findRequiredView(source, 2131624247, "field 'vAdd'");
    target.add = (TextView)view;
    view = finder.findRequiredView(source, 2131624246, "field 'vAddContainer'");
    target.addContainer = view;
    view = finder.findRequiredView(source, 2131624248, "field 'vIcAdd'");
    target.icAdd = view;
  }

  /**
   * Clears every reference set by inject.
   */
  public static void reset(SearchAdapter.ViewHolder target) {
    target.name = null;
    target.code = null;
    target.add = null;
    target.addContainer = null;
    target.icAdd = null;
  }
}
