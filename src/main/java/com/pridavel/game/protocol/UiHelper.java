/*
 * Static helpers that read screen size, density and orientation from a Context; the two size
 * helpers and dp2px all go through getDisplayMetrics.
 */
package com.pridavel.game.protocol;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UiHelper {
    public final static String TAG = "UiHelper";
    
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // With a null context or no window service, the display is never read, so callers get the
        // fresh object's default fields instead of an exception.
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
        }
        return dm;
    }
    
    public static int getScreenWidth (Context context){
    	return getDisplayMetrics(context).widthPixels;
    }
    
    public static int getScreenHeith (Context context){
    	return getDisplayMetrics(context).heightPixels;
    }
    
    public static float dp2px(Context context, int dp) {
    	DisplayMetrics dm = getDisplayMetrics(context);
        // Multiplies by the display density without rounding, so 10 dp at density 2.0 gives 20.0
        // px.
        return (dp * dm.density);
    }
    
    public static boolean isLandscape(Context context) {
        // A null context counts as landscape.
        if (context == null) {
            return true;
        }
        Resources resources = context.getResources();
        return (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }    
}
