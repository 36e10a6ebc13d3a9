/*
 * Binds EditBillActivity's view fields to views looked up by resource id, and clears them again.
 * inject takes each required view from the source, casts it to the field's type and assigns it.
 * reset sets the same eight fields back to null so the activity no longer holds the views.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

/**
 * 申请发票
 */
public class EditBillActivity$$ViewInjector {
    /**
     * A missing id makes findRequiredView fail, naming the field given as its last argument.
     * submitButton is kept as a plain View with no cast, and moneyEdit is bound to the tv_money
     * id.
     */
    public static void inject(ButterKnife.Finder finder, final EditBillActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mVType, "field 'typeView'");
        target.typeView = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'moneyEdit'");
        target.moneyEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.mVTitle, "field 'billHeadEdit'");
        target.billHeadEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.mVAddr, "field 'addressEdit'");
        target.addressEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.vName, "field 'contactNameEdit'");
        target.contactNameEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.mVPhone, "field 'contactPhoneEdit'");
        target.contactPhoneEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitButton'");
        target.submitButton = view;
        view = finder.findRequiredView(source, R.id.vCost, "field 'costView'");
        target.costView = (TextView) view;
    }

    /**
     * Nulls every field that inject assigns.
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
