/*
 * Screen that only shows its notification layout inside the back-title frame. Apart from choosing
 * that layout in getContentRes, it adds no behaviour of its own.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.os.Bundle;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.ui.activity.BackTitleActivity;

public class WebNotificationActivity extends BackTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_web_notification;
    }
}
