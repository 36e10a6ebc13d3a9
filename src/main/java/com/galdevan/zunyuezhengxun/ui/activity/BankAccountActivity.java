/*
 * Builds the intent that opens a WebPostActivity screen titled 银行账户 for the bank-account page,
 * with the client's common request parameters.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebPostActivity;

public class BankAccountActivity extends WebPostActivity {

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, BankAccountActivity.class);
        intent.putExtra(TITLE, "银行账户");
        intent.putExtra(URL, "http://api.example/app/user/bank_account");
        // The parameters are put in as one string, made by calling toString() on the result of
        // commonParams().
        intent.putExtra(PARAMS, ZHttpClient.commonParams().toString());
        return intent;
    }
}
