package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Pangle's ad SDK entry: set up once with the app id, it gives the ad manager.
 */
public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, String appId) {
        Log.i("Pangle", "init " + appId);
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
