/*
 * Starts GameTmActivity on an empty store and follows the loading text until the game says loading
 * is done.
 */
package com.lorriria.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.hx.sezg.R;
import com.pridavel.game.protocol.SharedInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsLoadingUntilTheGameSaysItIsLoaded() {
        // Clearing both the activity's store and SharedInfoService's singleton makes setup build
        // them anew, and setup must then store 1 under adrigh.
        GameTmActivity.gshareInfoService = null;
        ReflectionHelpers.setStaticField(SharedInfoService.class, "instance", null);
        GameTmActivity activity = Robolectric.buildActivity(GameTmActivity.class).setup().get();
        assertNotNull(TestSupport.logged("libmain", "registerCallBack"));
        assertEquals(1, GameTmActivity.gshareInfoService.playerprefsGetInt("adrigh"));

        TextView progress = activity.findViewById(R.id.hx_textView);
        // The text starts at 4%, shows 8% after 500 ms, and stops at 99% however long loading
        // runs.
        assertEquals("加载进度：4%", progress.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("加载进度：8%", progress.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("加载进度：99%", progress.getText().toString());
        assertNotNull(activity.findViewById(R.id.hx_textView));

        // After the = message, the loading view is gone within 2 seconds.
        activity.onJniCall("=,10");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.findViewById(R.id.hx_textView));
    }
}
