/*
 * Keeps process-wide login and cache state in static fields, and initializes AccountManager when
 * the process starts, before any activity exists.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Application;

import com.galdevan.zunyuezhengxun.util.AccountManager;

public class GaldeVanApplication extends Application {
    /**
     * ZHttpClient reads sessionId and accountToken for each logged-in request. All four fields
     * start as null or false until something assigns them.
     */
    public static String sessionId;
    public static String accountToken;
    public static String cacheDir;
    public static boolean isLoggedIn;

    @Override
    public void onCreate() {
        super.onCreate();
        AccountManager.INSTANCE.init(this);
        cacheDir = getCacheDir().getAbsolutePath();
    }
}
