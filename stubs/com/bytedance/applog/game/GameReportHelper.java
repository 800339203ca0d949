package com.bytedance.applog.game;

import android.util.Log;

/**
 * Stand-in for AppLog's game events: it writes each event with its values to the Android log
 * under the tag "AppLog".
 */
public class GameReportHelper {
    private static final String TAG = "AppLog";

    public static void onEventRegister(String method, boolean success) {
        Log.i(TAG, "register " + method + " " + success);
    }

    /**
     * This only logs, while the SDK's helper sends the purchase as an analytics event.
     */
    public static void onEventPurchase(String type, String name, String id, int number, String channel,
                                       String currency, boolean success, int amount) {
        Log.i(TAG, "purchase " + type + " " + name + " " + id + " " + number + " " + channel + " "
                + currency + " " + success + " " + amount);
    }
}
