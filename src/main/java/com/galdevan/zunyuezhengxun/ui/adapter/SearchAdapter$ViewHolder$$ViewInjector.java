/*
 * Binds one search result row into a SearchAdapter.ViewHolder. inject looks up five views by
 * resource id, casting name, code and add to TextView and keeping addContainer and icAdd as plain
 * Views. reset nulls all five fields. A missing id makes findRequiredView fail with the matching
 * field description.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class SearchAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vName, "field 'name'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, R.id.vCode, "field 'code'");
    target.code = (TextView)view;
    view = finder.findRequiredView(source, R.id.vAdd, "field 'add'");
    target.add = (TextView)view;
    view = finder.findRequiredView(source, R.id.vAddContainer, "field 'addContainer'");
    target.addContainer = view;
    view = finder.findRequiredView(source, R.id.vIcAdd, "field 'icAdd'");
    target.icAdd = view;
  }

  public static void reset(SearchAdapter.ViewHolder target) {
    target.name = null;
    target.code = null;
    target.add = null;
    target.addContainer = null;
    target.icAdd = null;
  }
}
