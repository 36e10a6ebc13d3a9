/*
 * Wraps Android logging at error, info and debug levels. String.valueOf turns a null message into
 * the text null, and one error overload uses a fixed tag.
 */
package com.galdevan.zunyuezhengxun.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "galdevan";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
