/*
 * Keeps process-wide static state: the application context, captured in onCreate so that code
 * without a Context can reach it, and an advertising ID with its enable flag, which callers set.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

public class RadioApplication extends Application {

    private static Context appContext;
    private static boolean advertisingIdEnable;
    private static String advertisingId;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAdvertisingIdEnable(boolean enable) {
        advertisingIdEnable = enable;
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }
}
