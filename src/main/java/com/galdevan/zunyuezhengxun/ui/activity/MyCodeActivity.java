/*
 * Shows the activity_my_code layout under the back-title base screen, titled 我的二维码, with no
 * behavior of its own.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.os.Bundle;

import com.galdevan.zunyuezhengxun.R;

public class MyCodeActivity extends BackTitleActivity {
    @Override
    protected int getContentRes() {
        return R.layout.activity_my_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的二维码");
    }
}
