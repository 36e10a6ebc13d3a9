package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class MemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MemberActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVLeft, "field 'mVLeft'");
    target.leftButton = view;
    view = finder.findRequiredView(source, R.id.mVRight, "field 'mVRight'");
    target.rightButton = view;
    view = finder.findRequiredView(source, R.id.mVApply, "field 'mVApply'");
    target.applyButton = view;
    view = finder.findRequiredView(source, R.id.mVDayPay, "field 'mVDayPay'");
    target.dayPayButton = view;
    view = finder.findRequiredView(source, R.id.mVMonthPay, "field 'mVMonthPay'");
    target.monthPayButton = view;
    view = finder.findRequiredView(source, R.id.mVYearPay, "field 'mVYearPay'");
    target.yearPayButton = view;
    view = finder.findRequiredView(source, R.id.mVDayCost, "field 'mVDayCost'");
    target.dayCostText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVMonthCost, "field 'mVMonthCost'");
    target.monthCostText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVYearCost, "field 'mVYearCost'");
    target.yearCostText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVRemainDay, "field 'mVRemainDay'");
    target.remainDayText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVEndDate, "field 'mVEndDate'");
    target.endDateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVDateContainer, "field 'mVDateContainer'");
    target.dateContainer = view;
  }

  public static void reset(MemberActivity target) {
    target.leftButton = null;
    target.rightButton = null;
    target.applyButton = null;
    target.dayPayButton = null;
    target.monthPayButton = null;
    target.yearPayButton = null;
    target.dayCostText = null;
    target.monthCostText = null;
    target.yearCostText = null;
    target.remainDayText = null;
    target.endDateText = null;
    target.dateContainer = null;
  }
}
