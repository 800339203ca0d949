package com.bytedance.sdk.openadsdk;

import android.util.Log;

/**
 * Stand-in for Pangle's ad loader: a reward video request hands back an ad for the slot, first
 * loaded, then cached.
 */
public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // Answers at once on the calling thread and never calls onError, where Pangle's real
        // loader fetches asynchronously.
        Log.i("Pangle", "loadRewardVideoAd " + slot.codeId + " " + slot.width + "x" + slot.height);
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
