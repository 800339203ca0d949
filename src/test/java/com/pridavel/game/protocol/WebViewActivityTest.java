/*
 * Opens WebViewActivity with a page name in the web_view_url extra, then checks which bundled page
 * loads, the script bridge and the close button.
 */
package com.pridavel.game.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.hx.sezg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private WebViewActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_view_url", page);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pagesComeFromTheAssets() throws Exception {
        // test1 loads the user_agreement.html asset and test2 loads privacy_policy.html. Opening
        // each asset checks that the file is bundled, since open throws when it is not.
        WebViewActivity agreement = open("test1");
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
        agreement.getAssets().open("user_agreement.html").close();
        WebViewActivity privacy = open("test2");
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        privacy.getAssets().open("privacy_policy.html").close();
    }

    @Test
    public void closeButtonAndScriptBridge() throws Exception {
        WebViewActivity activity = open("test1");
        // The bridge registered as hxbridge is called by reflection, as a page script would call
        // it by name; setAccessible lets invoke work even if its class is not public.
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("hxbridge");
        Method copy = bridge.getClass().getMethod("copyMessage", String.class);
        copy.setAccessible(true);
        copy.invoke(bridge, "x");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // copyMessage puts its text on the clipboard as the first item.
        assertEquals("x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // close_web finishes the activity.
        activity.findViewById(R.id.close_web).performClick();
        assertTrue(activity.isFinishing());
    }
}
