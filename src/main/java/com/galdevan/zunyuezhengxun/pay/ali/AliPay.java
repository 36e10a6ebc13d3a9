/*
 * Runs an Alipay payment on a background thread and reports the result on the main thread. pay()
 * passes the order string to the SDK's PayTask.pay, then posts the raw result string as message 1
 * to messageHandler. messageHandler wraps it in PayResult and lets the optional PayResultHandler
 * claim it; if none does, a toast shows success, pending or failure from the result status.
 */
package com.galdevan.zunyuezhengxun.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class AliPay {
    private Activity activity;
    private String payInfo;
    private PayResultHandler resultHandler;

    public AliPay(Activity activity, String payInfo, PayResultHandler resultHandler) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.resultHandler = resultHandler;
    }

    public void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        // Each call starts its own thread, and the PayTask call blocks there until Alipay returns.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 必须在UI线程中使用messageHandler，否则报错
     * */

    private Handler messageHandler = new Handler() {
        // The Handler binds to the looper of the thread that creates the AliPay, so the object
        // must be constructed on the UI thread for the toasts to show.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                if (resultHandler != null) {
                    // Returning true skips the default toasts; returning false, or having no
                    // handler, falls through to them.
                    if (resultHandler.handleResult(payResult))
                        break;
                }
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            // No code in this class sends message 2; when it arrives it only shows msg.obj as
            // text.
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
            }
        };
    };

    public interface PayResultHandler {
        /**
         * 是否对支付结果进行处理
         *
         * */

        boolean handleResult(PayResult payResult);
    }
}
