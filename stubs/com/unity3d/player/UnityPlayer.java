package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: it loads the game's native code (libmain) and
 * writes what reaches the engine to the Android log under the tag "Unity".
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    static {
        System.loadLibrary("main");
    }

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unity would call method on gameObject; here the message only goes to the log.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " [" + message + "]");
    }

    public void removeViewFromPlayer(View view) {
        removeView(view);
    }

    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent " + event.getKeyCode());
        return true;
    }
}
