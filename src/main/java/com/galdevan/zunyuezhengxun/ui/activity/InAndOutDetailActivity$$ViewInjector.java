/*
 * Binds InAndOutDetailActivity's listView and tipsView to the required views with ids mVList and
 * mVTips, casting each to its widget type. reset clears both fields.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

/**
 * 收支明细
 */
public class InAndOutDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InAndOutDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
        target.listView = (XListView) view;
        view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
        target.tipsView = (TipsView) view;
    }

    public static void reset(InAndOutDetailActivity target) {
        target.listView = null;
        target.tipsView = null;
    }
}
