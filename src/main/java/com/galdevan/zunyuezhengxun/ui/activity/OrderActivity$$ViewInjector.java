/*
 * Binds the order screen's views to OrderActivity's package-access fields, and clears them again.
 * inject looks up each of the seventeen views by id through the ButterKnife finder and casts it to
 * the field's declared type. reset sets the same seventeen fields back to null. The fields have no
 * access modifier, so this class must stay in OrderActivity's package to assign them.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.ViewMeal;

public class OrderActivity$$ViewInjector
{
    /**
     * findRequiredView throws if the id is absent from the source, and uses the quoted description
     * to name the field. A view whose class differs from the field's type fails the cast instead.
     * Adding a bound field to OrderActivity means adding a lookup here and a matching null in
     * reset.
     */
    public static void inject(ButterKnife.Finder finder, final OrderActivity target, Object source)
    {
        View view;
        
        view = finder.findRequiredView(source, R.id.rl_order_dayPay, "field 'dayPay'");
        target.dayPay = (ViewMeal)view;
        view = finder.findRequiredView(source, R.id.rl_order_monthPay, "field 'monthPay'");
        target.monthPay = (ViewMeal)view;
        view = finder.findRequiredView(source, R.id.rl_order_yearPay, "field 'yearPay'");
        target.yearPay = (ViewMeal)view;
        view = finder.findRequiredView(source, R.id.tv_order_total, "field 'total'");
        target.total = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_decrease, "field 'decrease'");
        target.decrease = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_increase, "field 'increase'");
        target.increase = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_count, "field 'count'");
        target.count = (TextView)view;
        view = finder.findRequiredView(source, R.id.rg_order_group, "field 'group'");
        target.group = (RadioGroup)view;
        view = finder.findRequiredView(source, R.id.rb_order_me, "field 'me'");
        target.me = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.rb_order_friend, "field 'friend'");
        target.friend = (RadioButton)view;
        // window is kept as a plain View, so a view of any type may carry this id.
        view = finder.findRequiredView(source, R.id.ll_order_window, "field 'window'");
        target.window = view;
        view = finder.findRequiredView(source, R.id.cb_order_window, "field 'cbWindow'");
        target.cbWindow = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.cb_order_is_agree, "field 'isAgree'");
        target.isAgree = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.et_order_phone, "field 'phone'");
        target.phone = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_order_server, "field 'server'");
        target.server = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_wechatPay, "field 'wechatPay'");
        target.wechatPay = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_aliPay, "field 'aliPay'");
        target.aliPay = (TextView)view;
    }
    
    /**
     * Drops every reference that inject took, so the activity no longer holds the views. After
     * this, any code that touches these fields meets null.
     */
    public static void reset(OrderActivity target)
    {
        target.dayPay = null;
        target.monthPay = null;
        target.yearPay = null;
        target.total = null;
        target.decrease = null;
        target.increase = null;
        target.count = null;
        target.group = null;
        target.me = null;
        target.friend = null;
        target.window = null;
        target.cbWindow = null;
        target.isAgree = null;
        target.phone = null;
        target.server = null;
        target.wechatPay = null;
        target.aliPay = null;
    }
}
