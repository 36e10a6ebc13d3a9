/*
 * Binds the twelve MemberActivity view fields and nulls them in reset. These are the navigation
 * and apply buttons, the three pay buttons with their price labels, and the remaining-days and
 * end-date labels with their container. inject has to finish before MemberActivity attaches
 * listeners or writes labels. A missing id makes findRequiredView fail with the quoted field
 * description.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class MemberActivity$$ViewInjector {
  /**
   * Labels are cast to TextView so their text can be set. Buttons and dateContainer stay plain
   * View because MemberActivity only sets click listeners or visibility on them.
   */
  public static void inject(ButterKnife.Finder finder, final MemberActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVLeft, "field 'leftButton'");
    target.leftButton = view;
    view = finder.findRequiredView(source, R.id.mVRight, "field 'rightButton'");
    target.rightButton = view;
    view = finder.findRequiredView(source, R.id.mVApply, "field 'applyButton'");
    target.applyButton = view;
    view = finder.findRequiredView(source, R.id.mVDayPay, "field 'dayPayButton'");
    target.dayPayButton = view;
    view = finder.findRequiredView(source, R.id.mVMonthPay, "field 'monthPayButton'");
    target.monthPayButton = view;
    view = finder.findRequiredView(source, R.id.mVYearPay, "field 'yearPayButton'");
    target.yearPayButton = view;
    view = finder.findRequiredView(source, R.id.mVDayCost, "field 'dayCostText'");
    target.dayCostText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVMonthCost, "field 'monthCostText'");
    target.monthCostText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVYearCost, "field 'yearCostText'");
    target.yearCostText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVRemainDay, "field 'remainDayText'");
    target.remainDayText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVEndDate, "field 'endDateText'");
    target.endDateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVDateContainer, "field 'dateContainer'");
    target.dateContainer = view;
  }

  /**
   * Setting each field to null releases the activity's references to its views. Any later use of
   * these fields throws NullPointerException unless inject runs again.
   */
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
