package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for a Pangle reward video: showing it plays it to the end, so it is shown, completed,
 * its reward verified and then closed.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays no video: it fires show, complete, reward and close at once in that order, where
     * Pangle first plays the ad.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        Log.i("Pangle", "showRewardVideoAd " + codeId + " " + scene + " " + sceneName);
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, codeId, 0, "");
        listener.onAdClose();
    }
}
