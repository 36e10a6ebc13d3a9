/*
 * Binds the views of MyFragment's layout to its package-visible fields, and clears them again.
 * inject looks up each id through the ButterKnife Finder against the given source and stores the
 * view. Only the avatar, blurred background, name, role and intro views are cast to ImageView or
 * TextView; the rest stay plain View. reset sets the same sixteen fields back to null.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class MyFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain all
   * sixteen ids; the quoted field text only names the field in that error. A view of the wrong
   * type fails at its cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info, "field 'infoView'");
    target.infoView = view;
    view = finder.findRequiredView(source, R.id.mVAvatar, "field 'avatarView'");
    target.avatarView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vName, "field 'nickView'");
    target.nickView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVBgBlur, "field 'bgBlurView'");
    target.bgBlurView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mVRole, "field 'roleView'");
    target.roleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVIntro, "field 'introView'");
    target.introView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVMyFriends, "field 'myFriendsView'");
    target.myFriendsView = view;
    view = finder.findRequiredView(source, R.id.mVMember, "field 'memberView'");
    target.memberView = view;
    view = finder.findRequiredView(source, R.id.mVSetting, "field 'settingView'");
    target.settingView = view;
    view = finder.findRequiredView(source, R.id.mVMyCode, "field 'myCodeView'");
    target.myCodeView = view;
    view = finder.findRequiredView(source, R.id.mVInStatus, "field 'inStatusView'");
    target.inStatusView = view;
    view = finder.findRequiredView(source, R.id.mVBankAccount, "field 'bankAccountView'");
    target.bankAccountView = view;
    view = finder.findRequiredView(source, R.id.mVBill, "field 'billView'");
    target.billView = view;
    view = finder.findRequiredView(source, R.id.mVSystem, "field 'systemView'");
    target.systemView = view;
    view = finder.findRequiredView(source, R.id.mVCallUs, "field 'callUsView'");
    target.callUsView = view;
    view = finder.findRequiredView(source, R.id.mVSale, "field 'saleView'");
    target.saleView = view;
  }

  /**
   * Drops every reference that inject stored; any later MyFragment code that touches these fields
   * would find null.
   */
  public static void reset(MyFragment target) {
    target.infoView = null;
    target.avatarView = null;
    target.nickView = null;
    target.bgBlurView = null;
    target.roleView = null;
    target.introView = null;
    target.myFriendsView = null;
    target.memberView = null;
    target.settingView = null;
    target.myCodeView = null;
    target.inStatusView = null;
    target.bankAccountView = null;
    target.billView = null;
    target.systemView = null;
    target.callUsView = null;
    target.saleView = null;
  }
}
