/*
 * Builds the intent for a web screen that posts the common login fields plus one share code to a
 * fixed endpoint under a fixed title.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebPostActivity;

public class AjustHistoryActivity extends WebPostActivity {

    public static final Intent newIntent(Context context, String code) {
        Intent intent = new Intent(context, AjustHistoryActivity.class);
        RequestParams params = ZHttpClient.commonParams();
        params.put("code", code);
        intent.putExtra(TITLE, "调仓记录");
        intent.putExtra(URL, "http://api.example/app/shares/ajust_history");
        // Params are flattened to text when the intent is built. The session values current at
        // that moment are the ones posted later.
        intent.putExtra(PARAMS, params.toString());
        return intent;
    }
}
