/*
 * Connects ClassicsFragment's listView and tipsView fields to the views with ids vlist and vTips,
 * looking each up as a required view and casting it to the field's type.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class ClassicsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ClassicsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vlist, "field 'listView'");
        target.listView = (XListView) view;
        view = finder.findRequiredView(source, R.id.vTips, "field 'tipsView'");
        target.tipsView = (TipsView) view;
    }

    /**
     * Sets both fields back to null, undoing inject.
     */
    public static void reset(ClassicsFragment target) {
        target.listView = null;
        target.tipsView = null;
    }
}
