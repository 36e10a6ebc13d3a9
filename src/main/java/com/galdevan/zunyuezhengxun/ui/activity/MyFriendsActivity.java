/*
 * Friends screen with three swipeable tabs (paid members, temporary members and non-members), each
 * backed by its own fragment. initViews gives the ViewPager a FragmentPagerAdapter and then
 * attaches the tab strip to that pager. The adapter's titles array drives both the page count and
 * the tab labels.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.component.PagerSlidingTabStrip;
import com.galdevan.zunyuezhengxun.ui.fragment.NonFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.PaidFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.TempFragment;

public class MyFriendsActivity extends BackTitleActivity {
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyFriendsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的好友");
        initViews();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_my_friends;
    }

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;


    /**
     * setAdapter comes before setViewPager, so the pager already holds its three pages when the
     * strip is attached.
     */
    protected void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.mVTabStrip);
        viewPager = (ViewPager) findViewById(R.id.mVPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * The tab order fixes the mapping in getItem (0 paid, 1 temporary, 2 non-member), and
         * getCount follows this array's length.
         */
        private final String[] titles = {"付费会员", "临时会员", "非会员"};

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only logs, then defers to FragmentPagerAdapter, which detaches the fragment rather
            // than destroying it.
            Log.d("ForumHomeActivity", "destroyItem:" + position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            Log.d("ForumHomeActivity", "instantiateItem:" + position);
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, so getItem
            // runs only when none exists for that position.
            return super.instantiateItem(container, position);
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 or 2, including 0, yields PaidFragment, and each call
            // creates a new instance.
            if (position == 1) {
                return new TempFragment();
            } else if (position == 2) {
                return new NonFragment();
            } else {
                return new PaidFragment();
            }
        }
    }
}
