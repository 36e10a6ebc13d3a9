package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class OptionalEditActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final OptionalEditActivity target, Object source)
    {
        Object view = finder.findRequiredView(source, 2131624016, "field 'mVList'");
        target.listView = ((XListView)view);
        view = finder.findRequiredView(source, 2131624017, "field 'mVTips'");
        target.tipsView = ((TipsView)view);
        view = finder.findRequiredView(source, 2131624101, "field 'mVDelete'");
        target.deleteView = ((TextView)view);
        view = finder.findRequiredView(source, 2131624100, "field 'mVSelect'");
        target.selectCheckBox = ((CheckBox)view);
        view = finder.findRequiredView(source, 2131624028, "field 'mVLeft'");
        target.leftView = ((View)view);
        view = finder.findRequiredView(source, 2131624029, "field 'mVRight'");
        target.rightView = ((View)view);
    }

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
