/*
 * Settings screen: it shows the activity_setting layout under the 设置 title, and tapping its
 * setting_password row opens the password change screen through UpdatePasswordActivity's own
 * Intent factory.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdevan.zunyuezhengxun.R;

public class SettingActivity extends BackTitleActivity {

    /**
     * The Intent carries no extras, so the screen needs nothing from its caller.
     */
    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        findViewById(R.id.setting_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UpdatePasswordActivity.getStartIntent(SettingActivity.this));
            }
        });
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_setting;
    }
}
