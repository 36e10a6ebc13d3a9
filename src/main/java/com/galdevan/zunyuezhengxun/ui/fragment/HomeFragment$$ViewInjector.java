/*
 * Binds HomeFragment's view fields to the views of a layout and clears them again. inject looks up
 * each id in source through the Finder and assigns the result, casting to ImageView, TextView or
 * Banner where the field type needs it. reset sets the same fields back to null. HomeFragment
 * reads these fields in initViews, onStart, onStop and its response callback, so inject must run
 * on the inflated layout before those methods, and no such method may run after reset until inject
 * runs again.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.galdevan.zunyuezhengxun.R;

/**
 * Writes straight into HomeFragment's fields, so those fields must stay non-private and both
 * classes must share a package.
 */
public class HomeFragment$$ViewInjector {
  /**
   * findRequiredView throws when source holds no view with the given id, and the quoted field text
   * is used only in that failure message. Lookups run in a fixed order, so the first missing id
   * stops all later assignments and leaves those fields unchanged.
   */
  public static void inject(ButterKnife.Finder finder, HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index, "field 'mVIndex'");
    target.mVIndex = view;
    view = finder.findRequiredView(source, R.id.individual, "field 'mVIndividual'");
    target.mVIndividual = view;
    view = finder.findRequiredView(source, R.id.my, "field 'mVMy'");
    target.mVMy = view;
    view = finder.findRequiredView(source, R.id.optional, "field 'mVOptional'");
    target.mVOptional = view;
    view = finder.findRequiredView(source, R.id.info, "field 'mVInfo'");
    target.mVInfo = view;
    view = finder.findRequiredView(source, R.id.activity, "field 'mVActivity'");
    target.mVActivity = view;
    view = finder.findRequiredView(source, R.id.notification, "field 'mVNotification'");
    // The cast throws ClassCastException if the layout gives this id an incompatible view class;
    // plain View fields accept any view.
    target.mVNotification = (ImageView) view;
    view = finder.findRequiredView(source, R.id.root_observer, "field 'mVRootObserver'");
    target.mVRootObserver = view;
    view = finder.findRequiredView(source, R.id.root_classic, "field 'mVRootClassic'");
    target.mVRootClassic = view;
    view = finder.findRequiredView(source, R.id.root_stone, "field 'mVRootStone'");
    target.mVRootStone = view;
    view = finder.findRequiredView(source, R.id.observer_more, "field 'mVObserverMore'");
    target.mVObserverMore = view;
    view = finder.findRequiredView(source, R.id.classics_more, "field 'mVClassicsMore'");
    target.mVClassicsMore = view;
    view = finder.findRequiredView(source, R.id.stone_more, "field 'mVStoneMore'");
    target.mVStoneMore = view;
    // Cards, images, titles and dates come in pairs numbered 1 and 2 for each section, matching
    // the two slots HomeFragment fills from each server list.
    view = finder.findRequiredView(source, R.id.observer1, "field 'mVObserver1'");
    target.mVObserver1 = view;
    view = finder.findRequiredView(source, R.id.observer2, "field 'mVObserver2'");
    target.mVObserver2 = view;
    view = finder.findRequiredView(source, R.id.classics1, "field 'mVClassics1'");
    target.mVClassics1 = view;
    view = finder.findRequiredView(source, R.id.classics2, "field 'mVClassics2'");
    target.mVClassics2 = view;
    view = finder.findRequiredView(source, R.id.stone1, "field 'mVStone1'");
    target.mVStone1 = view;
    view = finder.findRequiredView(source, R.id.stone2, "field 'mVStone2'");
    target.mVStone2 = view;
    view = finder.findRequiredView(source, R.id.observer_img1, "field 'mVObserverImg1'");
    target.mVObserverImg1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.observer_img2, "field 'mVObserverImg2'");
    target.mVObserverImg2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.classics_img1, "field 'mVClassicsImg1'");
    target.mVClassicsImg1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.classics_img2, "field 'mVClassicsImg2'");
    target.mVClassicsImg2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stone_img1, "field 'mVStoneImg1'");
    target.mVStoneImg1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stone_img2, "field 'mVStoneImg2'");
    target.mVStoneImg2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.observer_title1, "field 'mVObserverTitle1'");
    target.mVObserverTitle1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.observer_title2, "field 'mVObserverTitle2'");
    target.mVObserverTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.classics_title1, "field 'mVClassicsTitle1'");
    target.mVClassicsTitle1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.classics_title2, "field 'mVClassicsTitle2'");
    target.mVClassicsTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.stone_title1, "field 'mVStoneTitle1'");
    target.mVStoneTitle1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.stone_title2, "field 'mVStoneTitle2'");
    target.mVStoneTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.observer_date1, "field 'mVObserverDate1'");
    target.mVObserverDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.observer_date2, "field 'mVObserverDate2'");
    target.mVObserverDate2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.classics_date1, "field 'mVClassicsDate1'");
    target.mVClassicsDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.classics_date2, "field 'mVClassicsDate2'");
    target.mVClassicsDate2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.stone_date1, "field 'mVStoneDate1'");
    target.mVStoneDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.stone_date2, "field 'mVStoneDate2'");
    target.mVStoneDate2 = (TextView) view;
    // The view for this id must be the com.youth.banner Banner or a subclass of it.
    view = finder.findRequiredView(source, R.id.banner, "field 'mVBanner'");
    target.mVBanner = (Banner) view;
  }

  /**
   * Nulls exactly the fields that inject sets, in the same grouping. After this, HomeFragment code
   * that dereferences them, such as the banner call in onStop, throws NullPointerException until
   * inject runs again.
   */
  public static void reset(HomeFragment target) {
    target.mVIndex = null;
    target.mVIndividual = null;
    target.mVMy = null;
    target.mVOptional = null;
    target.mVInfo = null;
    target.mVActivity = null;
    target.mVNotification = null;
    target.mVRootObserver = null;
    target.mVRootClassic = null;
    target.mVRootStone = null;
    target.mVObserverMore = null;
    target.mVClassicsMore = null;
    target.mVStoneMore = null;
    target.mVObserver1 = null;
    target.mVObserver2 = null;
    target.mVClassics1 = null;
    target.mVClassics2 = null;
    target.mVStone1 = null;
    target.mVStone2 = null;
    target.mVObserverImg1 = null;
    target.mVObserverImg2 = null;
    target.mVClassicsImg1 = null;
    target.mVClassicsImg2 = null;
    target.mVStoneImg1 = null;
    target.mVStoneImg2 = null;
    target.mVObserverTitle1 = null;
    target.mVObserverTitle2 = null;
    target.mVClassicsTitle1 = null;
    target.mVClassicsTitle2 = null;
    target.mVStoneTitle1 = null;
    target.mVStoneTitle2 = null;
    target.mVObserverDate1 = null;
    target.mVObserverDate2 = null;
    target.mVClassicsDate1 = null;
    target.mVClassicsDate2 = null;
    target.mVStoneDate1 = null;
    target.mVStoneDate2 = null;
    target.mVBanner = null;
  }
}
