/*
 * Binds PaidFragment's list and tips views by id into its fields through the ButterKnife finder
 * and casts them to XListView and TipsView; reset nulls both fields again.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class PaidFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.fragment.PaidFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_stock_lv, "field 'listView'");
        target.listView = (XListView) view;
        view = finder.findRequiredView(source, R.id.tips_view, "field 'tipsView'");
        target.tipsView = (TipsView) view;
    }

    public static void reset(com.galdevan.zunyuezhengxun.ui.fragment.PaidFragment target) {
        target.listView = null;
        target.tipsView = null;
    }
}
