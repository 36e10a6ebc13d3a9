/*
 * Binds one member row into a PaidMemberAdapter.ViewHolder. inject finds four views by resource
 * id, casts each to TextView and stores them as name, role, txtDate and date. reset sets all four
 * back to null. findRequiredView fails with the field description if an id is absent.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class PaidMemberAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaidMemberAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vName, "field 'name'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, R.id.mVRole, "field 'role'");
    target.role = (TextView)view;
    view = finder.findRequiredView(source, R.id.vTxtDate, "field 'txtDate'");
    target.txtDate = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'date'");
    target.date = (TextView)view;
  }

  public static void reset(PaidMemberAdapter.ViewHolder target) {
    target.name = null;
    target.role = null;
    target.txtDate = null;
    target.date = null;
  }
}
