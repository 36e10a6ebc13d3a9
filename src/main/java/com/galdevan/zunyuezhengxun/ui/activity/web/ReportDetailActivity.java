/*
 * Opens one fixed report detail page through BaseWebActivity. It overrides mUrl with that report's
 * address before the base onCreate loads it, then sets the title.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.os.Bundle;

public class ReportDetailActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // must be set before super.onCreate(), which loads mUrl
        mUrl = "http://api.example/app/shares/report_detail?type=r&id=74";
        super.onCreate(savedInstanceState);
        setTitle("研报详情");
        initView();
    }

    private void initView() {

    }
}
