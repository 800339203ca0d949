/*
 * Checks UiHelper's sizes, dp conversion and orientation against a configured display, and its
 * results for a null context.
 */
package com.pridavel.game.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {
    @Test
    public void sizesFollowTheDisplay() {
        // 360x640 dp at xxhdpi (density 3) gives 1080x1920 pixels, and 10 dp gives 30.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xxhdpi");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1080, UiHelper.getScreenWidth(context));
        assertEquals(1920, UiHelper.getScreenHeith(context));
        assertEquals(30f, UiHelper.dp2px(context, 10), 0.001f);
        assertFalse(UiHelper.isLandscape(context));
        // +land adds landscape to the current qualifiers.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(UiHelper.isLandscape(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void nullContextGivesZeroAndLandscape() {
        // A null context gives 0 for sizes but counts as landscape.
        assertEquals(0, UiHelper.getScreenWidth(null));
        assertEquals(0, UiHelper.getScreenHeith(null));
        assertEquals(0f, UiHelper.dp2px(null, 10), 0f);
        assertTrue(UiHelper.isLandscape(null));
    }
}
