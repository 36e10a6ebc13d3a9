package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 申请发票
 */
public class EditBillActivity$$ViewInjector {
    /**
     * Every field, typeView included, must exist in the layout, because findRequiredView fails on
     * a missing id. The quoted names only label that error; billHeadEdit is bound from the view
     * labelled 'mVTitle'.
     */
    public static void inject(ButterKnife.Finder finder, final EditBillActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624032, "field 'mVType'");
        target.typeView = (TextView) view;
        view = finder.findRequiredView(source, 2131624033, "field 'mVMoney'");
        target.moneyEdit = (EditText) view;
        view = finder.findRequiredView(source, 2131624050, "field 'mVTitle'");
        target.billHeadEdit = (EditText) view;
        view = finder.findRequiredView(source, 2131624035, "field 'mVAddr'");
        target.addressEdit = (EditText) view;
        view = finder.findRequiredView(source, 2131624036, "field 'mVName'");
        target.contactNameEdit = (EditText) view;
        view = finder.findRequiredView(source, 2131624037, "field 'mVPhone'");
        target.contactPhoneEdit = (EditText) view;
        view = finder.findRequiredView(source, 2131624026, "field 'mVSubmit'");
        target.submitButton = view;
        view = finder.findRequiredView(source, 2131624046, "field 'mVCost'");
        target.costView = (TextView) view;
    }

    /**
     * Clears all eight bound fields.
     */
    public static void reset(EditBillActivity target) {
        target.typeView = null;
        target.moneyEdit = null;
        target.billHeadEdit = null;
        target.addressEdit = null;
        target.contactNameEdit = null;
        target.contactPhoneEdit = null;
        target.submitButton = null;
        target.costView = null;
    }
}
