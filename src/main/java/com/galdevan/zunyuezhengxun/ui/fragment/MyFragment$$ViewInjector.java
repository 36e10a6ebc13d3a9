package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class MyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info, "field 'mVInfo'");
    target.infoView = view;
    view = finder.findRequiredView(source, 2131624063, "field 'mVAvatar'");
    target.avatarView = (ImageView) view;
    view = finder.findRequiredView(source, 2131624036, "field 'mVNick'");
    target.nickView = (TextView) view;
    view = finder.findRequiredView(source, 2131624216, "field 'mVBgBlur'");
    target.bgBlurView = (ImageView) view;
    view = finder.findRequiredView(source, 2131624217, "field 'mVRole'");
    target.roleView = (TextView) view;
    view = finder.findRequiredView(source, 2131624219, "field 'mVIntrodution'");
    target.introView = (TextView) view;
    view = finder.findRequiredView(source, 2131624220, "field 'mVMyFriends'");
    target.myFriendsView = view;
    view = finder.findRequiredView(source, 2131624221, "field 'mVMember'");
    target.memberView = view;
    view = finder.findRequiredView(source, 2131624228, "field 'mVSetting'");
    target.settingView = view;
    view = finder.findRequiredView(source, 2131624095, "field 'mVMyCode'");
    target.myCodeView = view;
    view = finder.findRequiredView(source, 2131624223, "field 'mVInStatus'");
    target.inStatusView = view;
    view = finder.findRequiredView(source, 2131624224, "field 'mVBankAccount'");
    target.bankAccountView = view;
    view = finder.findRequiredView(source, 2131624225, "field 'mVBill'");
    target.billView = view;
    view = finder.findRequiredView(source, 2131624226, "field 'mVSystem'");
    target.systemView = view;
    view = finder.findRequiredView(source, 2131624227, "field 'mVCallUs'");
    target.callUsView = view;
    view = finder.findRequiredView(source, 2131624222, "field 'mVSale'");
    target.saleView = view;
  }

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
