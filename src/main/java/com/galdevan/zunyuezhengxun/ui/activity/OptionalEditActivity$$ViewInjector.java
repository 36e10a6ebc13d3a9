/*
 * Binds the views of OptionalEditActivity's layout to its package-visible fields and clears them
 * again. inject must run after the layout is set and before any of those fields is used. reset
 * drops the references afterwards.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class OptionalEditActivity$$ViewInjector
{
    /**
     * Looks up each view id in source through the finder and casts it to the field's type. The
     * string names the field in the error ButterKnife raises when a required view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final OptionalEditActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.mVList, "field 'listView'");
        target.listView = ((XListView)view);
        view = finder.findRequiredView(source, R.id.mVTips, "field 'tipsView'");
        target.tipsView = ((TipsView)view);
        view = finder.findRequiredView(source, R.id.mVDelete, "field 'deleteView'");
        target.deleteView = ((TextView)view);
        view = finder.findRequiredView(source, R.id.mVSelect, "field 'selectCheckBox'");
        target.selectCheckBox = ((CheckBox)view);
        view = finder.findRequiredView(source, R.id.mVLeft, "field 'leftView'");
        target.leftView = view;
        view = finder.findRequiredView(source, R.id.mVRight, "field 'rightView'");
        target.rightView = view;
    }

    /**
     * Nulls every bound field so the activity no longer holds its views.
     */
    public static void reset(OptionalEditActivity target)
    {
        target.listView = null;
        target.tipsView = null;
        target.deleteView = null;
        target.selectCheckBox = null;
        target.leftView = null;
        target.rightView = null;
    }
}
