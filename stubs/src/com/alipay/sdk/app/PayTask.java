// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: answers unpaid (6001, cancelled)
// unless a test has called setNextResult, which serves the next pay() only.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    public static void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : UNPAID;
    }
}
