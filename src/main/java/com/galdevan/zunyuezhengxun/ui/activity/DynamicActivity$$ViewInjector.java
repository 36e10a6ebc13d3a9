/*
 * Wires DynamicActivity's view fields to views looked up by resource id, and clears them again.
 * inject fetches each required view from the source, casts it to the field's type and assigns it.
 * reset nulls the same five fields.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

/**
 * 动态、资讯
 */
public class DynamicActivity$$ViewInjector {
    /**
     * A missing id makes findRequiredView fail, and its last argument names the field in that
     * error. backView is the only field kept as a plain View with no cast.
     */
    public static void inject(ButterKnife.Finder finder, final DynamicActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
        target.listView = (XListView) view;
        view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
        target.tipsView = (TipsView) view;
        view = finder.findRequiredView(source, R.id.mVLeft, "field 'backView'");
        target.backView = view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.mVKeyword, "field 'keywordEdit'");
        target.keywordEdit = (EditText) view;
    }

    public static void reset(DynamicActivity target) {
        target.listView = null;
        target.tipsView = null;
        target.backView = null;
        target.titleView = null;
        target.keywordEdit = null;
    }
}
