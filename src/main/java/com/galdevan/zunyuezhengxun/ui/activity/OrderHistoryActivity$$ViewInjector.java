/*
 * Binds OrderHistoryActivity's list and tips views by id and casts them to XListView and TipsView;
 * reset nulls both fields. findRequiredView throws if either id is absent, and its message names
 * the field.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;

public class OrderHistoryActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final OrderHistoryActivity target, Object source)
    {
        View view;
        
        view = finder.findRequiredView(source, R.id.xList_list_xlist, "field 'listView'");
        target.listView = (XListView)view;
        view = finder.findRequiredView(source, R.id.tipsView_list_tips, "field 'tipsView'");
        target.tipsView = (TipsView)view;
    }
    
    public static void reset(OrderHistoryActivity target)
    {
        target.listView = null;
        target.tipsView = null;
    }
}
