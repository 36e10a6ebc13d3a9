/*
 * Binds the profile screen's views onto InfoActivity. For each profile item it finds a clickable
 * container row and the image or text view that shows the item's value, and casts those value
 * views to their widget types. reset nulls every one of these fields, so the activity keeps no
 * view references afterwards.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdevan.zunyuezhengxun.R;

public class InfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdevan.zunyuezhengxun.ui.activity.InfoActivity target, Object source) {
    View view;
    // Containers are stored as plain View because the activity only attaches click listeners to
    // them.
    view = finder.findRequiredView(source, R.id.mVAvatarContainer, "field 'avatarContainer'");
    target.avatarContainer = view;
    view = finder.findRequiredView(source, R.id.mVAvatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mVNickContainer, "field 'nickContainer'");
    target.nickContainer = view;
    // Every lookup here is required, so each id must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.et_nick, "field 'nick'");
    target.nick = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVGenderContainer, "field 'genderContainer'");
    target.genderContainer = view;
    view = finder.findRequiredView(source, R.id.mVGender, "field 'gender'");
    target.gender = (TextView) view;
    view = finder.findRequiredView(source, R.id.mVPhoneContainer, "field 'phoneContainer'");
    target.phoneContainer = view;
    view = finder.findRequiredView(source, R.id.mVPhone, "field 'phone'");
    target.phone = (TextView) view;
    // The birth, place, email and introduction containers are the rows the activity sends to its
    // shared onClick, which switches on these same ids.
    view = finder.findRequiredView(source, R.id.mV_BirthContainer, "field 'birthContainer'");
    target.birthContainer = view;
    view = finder.findRequiredView(source, R.id.mVBirth, "field 'birth'");
    target.birth = (TextView) view;
    view = finder.findRequiredView(source, R.id.mV_PlaceContainer, "field 'placeContainer'");
    target.placeContainer = view;
    view = finder.findRequiredView(source, R.id.mVPlace, "field 'place'");
    target.place = (TextView) view;
    view = finder.findRequiredView(source, R.id.mV_EmailContainer, "field 'emailContainer'");
    target.emailContainer = view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'email'");
    target.email = (TextView) view;
    view = finder.findRequiredView(source, R.id.mV_InrodutionContainer, "field 'introductionContainer'");
    target.introductionContainer = view;
    view = finder.findRequiredView(source, R.id.et_introduction, "field 'introduction'");
    target.introduction = (TextView) view;
  }

  /**
   * Clears the same sixteen fields that inject sets; a field added to inject needs a matching line
   * here.
   */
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
