/*
 * Both helpers use Robolectric's ShadowLog and main looper, so they work only under
 * RobolectricTestRunner.
 */
package com.lorriria.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** What the stand-ins wrote to the Android log, and waiting for work off the main thread. */
final class TestSupport {
    /** The latest message under the tag that starts with the prefix, without the prefix; else null. */
    static String logged(String tag, String prefix) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // There is no break, so the last match wins and a test sees the most recent call of
            // its kind.
            if (item.msg.startsWith(prefix)) {
                found = item.msg.substring(prefix.length());
            }
        }
        return found;
    }

    /**
     * Idles the main looper and checks every 20 ms for up to 250 rounds, about 5 seconds of sleep,
     * so work posted back from other threads can run. After that it fails with timed out.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
