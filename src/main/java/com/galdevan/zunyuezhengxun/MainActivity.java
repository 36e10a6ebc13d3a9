/*
 * Hosts the tab fragments in one container, creating each one the first time its tab is chosen.
 * After that it only hides or shows it, so a tab keeps its state while another is on screen. Bar
 * clicks and outside calls to selectTab take the same path, and that path also recolors the bar
 * labels.
 */
package com.galdevan.zunyuezhengxun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.ui.activity.BaseActivity;
import com.galdevan.zunyuezhengxun.ui.fragment.HomeFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.IndivitualFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.MyFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.OptionalFragment;

/**
 * The launcher: four tabs (首页, 个股, 自选, 我) switched by the bottom bar or by selectTab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order matters: index i here pairs with the fragment tag "tab"+i and with case i in
     * createFragment.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.individual, R.id.optional, R.id.my};
    private TextView[] tabButtons = new TextView[TAB_IDS.length];

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the bar's buttons: frag_home has tiles with the same ids
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabButtons[i] = (TextView) findViewById(TAB_IDS[i]);
            tabButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(v.getId());
                }
            });
        }
        selectTab(R.id.tab_home);
    }

    /**
     * Walks every tab in one transaction. Example: the first call with tab_home adds tab0. A tap
     * on the optional tab then adds tab2 and hides tab0. Tapping home again shows tab0 and hides
     * tab2.
     */
    public void selectTab(int viewId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            boolean selected = TAB_IDS[i] == viewId;
            tabButtons[i].setTextColor(selected ? Color.parseColor("#E53935") : Color.parseColor("#666666"));
            // Fragments are looked up by tag, so a later call reuses the tab's fragment instead of
            // adding a second copy. This also holds when the fragment manager restores fragments
            // after recreation.
            if (selected && fragment == null) {
                ft.add(R.id.main_container, createFragment(i), "tab" + i);
            } else if (selected) {
                ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // One commit applies all adds, shows and hides together. An id that matches no tab hides
        // every fragment and grays every label.
        ft.commit();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new IndivitualFragment();
            case 2:
                return new OptionalFragment();
            case 3:
                return new MyFragment();
            // Covers index 0 and any other value.
            default:
                return new HomeFragment();
        }
    }
}
