package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.InfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624062, "field 'mVAvatarContainer'");
    target.avatarContainer = view;
    view = finder.findRequiredView(source, 2131624063, "field 'mVAvatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, 2131624065, "field 'mVNickContainer'");
    target.nickContainer = view;
    view = finder.findRequiredView(source, 2131624066, "field 'mVNick'");
    target.nick = (TextView) view;
    view = finder.findRequiredView(source, 2131624067, "field 'mVGenderContainer'");
    target.genderContainer = view;
    view = finder.findRequiredView(source, 2131624068, "field 'mVGender'");
    target.gender = (TextView) view;
    view = finder.findRequiredView(source, 2131624053, "field 'mVPhoneContainer'");
    target.phoneContainer = view;
    view = finder.findRequiredView(source, 2131624037, "field 'mVPhone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, 2131624040, "field 'mVBirthContainer'");
    target.birthContainer = view;
    view = finder.findRequiredView(source, 2131624041, "field 'mVBirth'");
    target.birth = (TextView) view;
    view = finder.findRequiredView(source, 2131624069, "field 'mVPlaceContainer'");
    target.placeContainer = view;
    view = finder.findRequiredView(source, 2131624070, "field 'mVPlace'");
    target.place = (TextView) view;
    view = finder.findRequiredView(source, 2131624071, "field 'mVEmailContainer'");
    target.emailContainer = view;
    view = finder.findRequiredView(source, 2131624072, "field 'mVEmail'");
    target.email = (TextView) view;
    view = finder.findRequiredView(source, 2131624073, "field 'mVInrodutionContainer'");
    target.introductionContainer = view;
    view = finder.findRequiredView(source, 2131624074, "field 'mVIntrodution'");
    target.introduction = (TextView) view;
  }

  public static void reset(com.galdevan.zunyuezhengxun.ui.activity.InfoActivity target) {
    target.avatarContainer = null;
    target.avatar = null;
    target.nickContainer = null;
    target.nick = null;
    target.genderContainer = null;
    target.gender = null;
    target.phoneContainer = null;
    target.phone = null;
    target.birthContainer = null;
    target.birth = null;
    target.placeContainer = null;
    target.place = null;
    target.emailContainer = null;
    target.email = null;
    target.introductionContainer = null;
    target.introduction = null;
  }
}
