/*
 * Binds the views of one row of the optional list into an OptionalAdapter.ViewHolder, and later
 * clears them. inject looks up six views in source by resource id through the Finder and stores
 * them in the holder's fields, casting five of them to TextView. reset sets the same six fields
 * back to null. If an id is absent, findRequiredView fails and names the given field description.
 */
package com.galdevan.zunyuezhengxun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class OptionalAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OptionalAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vName, "field 'name'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, R.id.vCost, "field 'cost'");
    target.cost = (TextView)view;
    view = finder.findRequiredView(source, R.id.vIncreaseMarket, "field 'increaseMarket'");
    target.increaseMarket = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = (TextView)view;
    view = finder.findRequiredView(source, R.id.vInId, "field 'inId'");
    target.inId = (TextView)view;
    // topLine is kept as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.vTopLine, "field 'vTopLine'");
    target.topLine = view;
  }

  public static void reset(OptionalAdapter.ViewHolder target) {
    target.name = null;
    target.cost = null;
    target.increaseMarket = null;
    target.status = null;
    target.inId = null;
    target.topLine = null;
  }
}
