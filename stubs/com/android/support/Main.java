package com.android.support;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the support module that the game starts first; it only notes the start.
 */
public class Main {
    public static void Start(Context context) {
        Log.i("Main", "Start " + context.getPackageName());
    }
}
