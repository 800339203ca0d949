package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for Bytedance's AppLog analytics SDK: it writes each call with its values to the
 * Android log under the tag "AppLog".
 */
public class AppLog {
    private static final String TAG = "AppLog";

    /**
     * This only logs, while the SDK's AppLog.init starts its event reporting.
     */
    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
        Log.i(TAG, "setHeaderInfo " + header);
    }
}
