/*
 * Opens the system message page in the web-post screen, with the title, page URL and common
 * request parameters packed as Intent extras under WebPostActivity's TITLE, URL and PARAMS keys.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebPostActivity;

public class SystemActivity extends WebPostActivity {

    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, SystemActivity.class);
        intent.putExtra(TITLE, "系统消息");
        intent.putExtra(URL, "http://api.example/app/user/system_message");
        // The common parameters are turned into text when the Intent is built, so the page
        // receives their values as of this call.
        intent.putExtra(PARAMS, ZHttpClient.commonParams().toString());
        return intent;
    }
}
