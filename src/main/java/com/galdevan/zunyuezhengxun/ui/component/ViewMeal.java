/*
 * Selectable plan tile: a vertical pair of role and cost texts, painted either in a grey default
 * look or a red chosen look. The tile does not track selection itself; callers switch between
 * setChangeStatus and setDefaultStatus and read getmCost for the numeric price set through
 * setCost.
 */
package com.galdevan.zunyuezhengxun.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One membership plan tile of the order screen: role and cost; the chosen plan is highlighted.
 */
public class ViewMeal extends LinearLayout {
    private TextView roleView;
    private TextView costView;
    private int mCost;

    public ViewMeal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setPadding(10, 20, 10, 20);
        roleView = new TextView(context);
        costView = new TextView(context);
        roleView.setGravity(Gravity.CENTER);
        costView.setGravity(Gravity.CENTER);
        addView(roleView);
        addView(costView);
        // Every tile starts in the unselected look.
        setDefaultStatus();
    }

    /**
     * Chosen look: red background with white role and cost text.
     */
    public void setChangeStatus() {
        setBackgroundColor(Color.parseColor("#E53935"));
        roleView.setTextColor(Color.WHITE);
        costView.setTextColor(Color.WHITE);
    }

    /**
     * Unselected look: light grey background, dark role text and red cost text.
     */
    public void setDefaultStatus() {
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        roleView.setTextColor(Color.parseColor("#333333"));
        costView.setTextColor(Color.parseColor("#E53935"));
    }

    /** A bare number is the plan's cost; other text, such as "￥30元/天", is the tile's label. */
    public void setCost(String cost) {
        try {
            // The cast truncates, so "29.9" gives 29. On a number the label stays unchanged, and
            // on text mCost keeps its previous value (0 at first).
            mCost = (int) Float.parseFloat(cost);
        } catch (NumberFormatException e) {
            costView.setText(cost);
        }
    }

    public void setRole(String role) {
        roleView.setText(role);
    }

    /**
     * Returns the last number given to setCost, or 0 if none was.
     */
    public int getmCost() {
        return mCost;
    }
}
