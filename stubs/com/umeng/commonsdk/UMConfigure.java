package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's set-up: it writes each call with its values to the Android log under the
 * tag "Umeng".
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Sets nothing up, unlike Umeng; pushSecret is ignored.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + appKey + " " + channel + " " + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.i("Umeng", "setProcessEvent " + enable);
    }
}
