package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for Kwai's Turbo analytics: it writes each call with its values to the Android log
 * under the tag "Turbo".
 */
public class TurboAgent {
    /**
     * Reports nothing to Kwai, unlike the real agent; calls are only logged.
     */
    public static void init(TurboConfig config) {
        Log.i("Turbo", "init " + config);
    }

    public static void onAppActive() {
        Log.i("Turbo", "onAppActive");
    }

    public static void onRegister() {
        Log.i("Turbo", "onRegister");
    }

    public static void onPay(int amount) {
        Log.i("Turbo", "onPay " + amount);
    }
}
