package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics: it writes each call with its values to the Android log under
 * the tag "Umeng".
 */
public class MobclickAgent {
    private static final String TAG = "Umeng";

    public enum PageMode { AUTO }

    public static void setCatchUncaughtExceptions(boolean enable) {
        Log.i(TAG, "setCatchUncaughtExceptions " + enable);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }

    /**
     * Uploads nothing, unlike Umeng; only eventId and label are logged.
     */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }
}
