/*
 * Wraps each subclass's screen in a shared title-bar layout.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;

/**
 * A BaseActivity under a title bar with a back button; the screen's own layout comes from getContentRes.
 */
public abstract class BackTitleActivity extends BaseActivity {
    private TextView titleView;

    protected abstract int getContentRes();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_title;
    }

    /**
     * BaseActivity.onCreate calls this with getLayoutId. The bar layout is set first, and the
     * subclass layout is then inflated into back_title_content. ButterKnife, which runs
     * afterwards, therefore sees both layouts. setTitle works only after super.onCreate, because
     * titleView is assigned here.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        getLayoutInflater().inflate(getContentRes(), (ViewGroup) findViewById(R.id.back_title_content));
        titleView = (TextView) findViewById(R.id.back_title_text);
        findViewById(R.id.back_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This is an overload, not an override of Activity.setTitle(CharSequence). A String argument
     * comes here, but other CharSequence values go to Activity's own method.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
