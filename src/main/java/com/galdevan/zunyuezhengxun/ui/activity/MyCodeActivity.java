package com.galdevan.zunyuezhengxun.ui.activity;

import android.os.Bundle;

public class MyCodeActivity extends BackTitleActivity {
    @Override
    protected int getContentRes() {
        return 2130968622;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的二维码");
    }
}
