/*
 * Horizontal tab bar for a ViewPager. setViewPager builds one equal-width TextView per page title
 * inside a single LinearLayout and wires each tap to its page. A page-change listener then
 * recolors the tabs, so the strip and the pager share only the current item: taps set it,
 * onPageSelected reports it, and highlight paints it. setViewPager needs the pager to already have
 * its adapter.
 */
package com.galdevan.zunyuezhengxun.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page title of a ViewPager's adapter; a tap selects the page, the current tab is highlighted.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The only child of the scroll view; its children are the tabs, in page order.
     */
    private LinearLayout tabsContainer;
    /**
     * Kept so that tab clicks can switch pages.
     */
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so weighted tabs fill the bar when
        // they fit.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Old tabs are cleared first, so calling this again after the adapter changes gives
        // exactly one tab per current page.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy, so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 20, 24, 20);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // ViewPager keeps one listener for this setter, so any listener set earlier through
        // setOnPageChangeListener is replaced.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // Paints the starting state, since onPageSelected only reports later changes.
        highlight(pager.getCurrentItem());
    }

    /**
     * Child index i is page i; an index with no tab, such as -1, leaves every tab in the plain
     * look.
     */
    private void highlight(int current) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The selected tab gets red text on a pale red background, and the others get dark
            // grey text on white.
            tab.setTextColor(i == current ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
            tab.setBackgroundColor(i == current ? Color.parseColor("#FDE0DC") : Color.WHITE);
        }
    }
}
