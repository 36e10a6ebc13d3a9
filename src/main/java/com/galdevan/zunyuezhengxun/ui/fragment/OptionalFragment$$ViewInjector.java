/*
 * Binds the four views that OptionalFragment uses to its package-visible fields and clears them
 * again. inject looks each one up by id through the ButterKnife finder, which requires the view to
 * exist, and casts the list and tips views to XListView and TipsView. reset nulls the same four
 * fields so the fragment no longer holds those views.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class OptionalFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.fragment.OptionalFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vg_find, "field 'findView'");
        target.findView = view;
        view = finder.findRequiredView(source, R.id.vg_edit, "field 'editView'");
        target.editView = view;
        view = finder.findRequiredView(source, R.id.my_stock_lv, "field 'listView'");
        target.listView = (XListView) view;
        view = finder.findRequiredView(source, R.id.tips_view, "field 'tipsView'");
        target.tipsView = (TipsView) view;
    }

    public static void reset(com.galdevan.zunyuezhengxun.ui.fragment.OptionalFragment target) {
        target.findView = null;
        target.editView = null;
        target.listView = null;
        target.tipsView = null;
    }
}
