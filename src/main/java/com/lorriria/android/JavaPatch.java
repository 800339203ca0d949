/*
 * Holds nothing but Constant; the tests send these strings unchanged as whole messages to
 * onJniCall.
 */
package com.lorriria.android;

public class JavaPatch {
    /**
     * The game's messages that callJava matches by their start.
     */
    public static class Constant {
        public static final String MSG_GAMESTART = "gamestart";
        public static final String MSG_REWARD_AD = "rewardad";
        public static final String MSG_CLOSESPLASH = "closesplash";
        public static final String MSG_FIRSTPAY = "firstpay";
        public static final String MSG_MSGINFO = "msginfo";
    }
}
