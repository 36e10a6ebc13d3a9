/*
 * Binds the fragment's eight view fields to views found by id in source, casting those that need a
 * narrower type. reset sets the same fields back to null so the fragment no longer holds the
 * views.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class IndivitualFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description if an id is not found, so every view
   * the layout must supply is checked here. The fields are package-visible on the target so this
   * class can assign them.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.fragment.IndivitualFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_history, "field 'historyView'");
    target.historyView = view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'indexView'");
    target.indexView = view;
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'dynamicView'");
    target.dynamicView = view;
    // A view with this id that is not a RadioGroup fails the cast here rather than later in the
    // fragment.
    target.typeGroup = (RadioGroup) finder.findRequiredView(source, R.id.rg_group, "field 'mVGroup'");
    view = finder.findRequiredView(source, R.id.rb_individual, "field 'individualRadio'");
    target.individualRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_out, "field 'outRadio'");
    target.outRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.lv_individual, "field 'listView'");
    target.listView = (XListView) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tipsView'");
    target.tipsView = (TipsView) view;
  }

  /**
   * Clears each field that inject set.
   */
  public static void reset(com.galdevan.zunyuezhengxun.ui.fragment.IndivitualFragment target) {
    target.historyView = null;
    target.indexView = null;
    target.dynamicView = null;
    target.typeGroup = null;
    target.individualRadio = null;
    target.outRadio = null;
    target.listView = null;
    target.tipsView = null;
  }
}
