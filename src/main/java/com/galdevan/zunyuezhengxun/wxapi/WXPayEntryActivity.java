/*
 * Handles WeChat SDK callbacks by passing its launching intent, and any later one delivered to
 * onNewIntent, to IWXAPI.handleIntent with itself as the handler. onResp logs the response code. A
 * success code of 0 posts a WXPayEvent(0) on the default EventBus, while -1 or -2 shows a short
 * toast. The activity then finishes whatever the code.
 */
package com.galdevan.zunyuezhengxun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.Logger;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);

        // Codes other than 0, -1 and -2 produce no event or toast.
        switch (baseResp.errCode) {
            case 0:
                EventBus.getDefault().post(new Events.WXPayEvent(0));
                break;
            case -1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                break;
        }
        finish();
    }
}
