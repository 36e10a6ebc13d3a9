/*
 * Shows three news pages in a ViewPager whose tabs come from a PagerSlidingTabStrip, with a left
 * view that closes the screen and a right view that opens the keyword search. initViews, run from
 * onCreate, builds the adapter, links the strip to the pager and sets both click handlers. It
 * dereferences mVLeft and mVRight, so those must already be bound. The right view turns the
 * current tab index into a NewsActivity type and passes it to NewInfoSearchActivity.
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
import android.view.View;
import android.view.ViewGroup;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.activity.web.NewsActivity;
import com.galdevan.zunyuezhengxun.ui.component.PagerSlidingTabStrip;
import com.galdevan.zunyuezhengxun.ui.fragment.ClassicsFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.ObserverFragment;
import com.galdevan.zunyuezhengxun.ui.fragment.StoneFragment;

public class NewInfoActivity extends BaseActivity implements View.OnClickListener {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    // Bound by NewInfoActivity$$ViewInjector
    View mVLeft;
    View mVRight;

    /**
     * No extras are added; the screen reads none.
     */
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, NewInfoActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since it looks up views and uses the bound fields.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_info;
    }

    @Override
    public void onClick(View v) {
    }

    protected void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);


        mVLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map the current tab to the search type
                int current = viewPager.getCurrentItem();
                int type = 0;
                // Maps tab position to search type: observe, classics, then stone.
                // Any other index keeps 0. The cases must follow the order of titles and getItem.
                switch (current) {
                    case 0:
                        type = NewsActivity.OBSERVE_TYPE;
                        break;
                    case 1:
                        type = NewsActivity.CLASSICS_TYPE;
                        break;
                    case 2:
                        type = NewsActivity.STONE_TYPE;
                        break;
                }
                // For example, on the second tab current is 1, so the search opens with
                // CLASSICS_TYPE.
                startActivity(NewInfoSearchActivity.newIntent(NewInfoActivity.this, type));
            }
        });
    }

    /**
     * getCount follows titles, while getItem picks the fragment by position. Any position other
     * than 1 or 2 gets an ObserverFragment, so a new title needs its own branch here and in the
     * search switch.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"示例观察", "投资经典", "他山之石"};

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
            // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when the
            // fragment manager holds none for that position.
            if (position == 1) {
                return new ClassicsFragment();
            } else if (position == 2) {
                return new StoneFragment();
            }
            return new ObserverFragment();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.d("ForumHomeActivity", "destroyItem:" + position);
            // The superclass detaches the fragment rather than removing it, so it can come back in
            // instantiateItem.
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.d("ForumHomeActivity", "instantiateItem:" + position);
            // The superclass reattaches a fragment already held for this position, or else asks
            // getItem for a new one.
            return super.instantiateItem(container, position);
        }
    }

}
