/*
 * Keeps the ad SDK's setup to one call and hands out its manager.
 */
package com.lorriria.android;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * Sets the ad SDK up with the app id, once.
     */
    public static void init(Context context, String appId) {
        // Later calls do nothing, even with a different app id.
        if (!sInit) {
            TTAdSdk.init(context, appId);
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
