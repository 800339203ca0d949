/*
 * Checks that SharedInfoService writes to the com.hx.sezg.v2.playerprefs file under the expected
 * keys, and what it gives for absent keys. The singleton is cleared before each test, so
 * getInstance builds one on this test's application.
 */
package com.pridavel.game.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SharedInfoServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedInfoService store;

    @Before
    public void freshStore() {
        ReflectionHelpers.setStaticField(SharedInfoService.class, "instance", null);
        store = SharedInfoService.getInstance(context);
    }

    @Test
    public void valuesLandInThePlayerPrefsFile() {
        // The two flags are stored under hx_protocl and hx_IDCheck.
        store.setIsAgreeProtocl(true);
        store.SetCheckComplete(true);
        store.SetHxStr("name", "hx");
        store.playerprefsSetInt("gold", 5);
        store.playerprefsSetlong("time", 7L);
        // Reading the file directly pins its name and keys, so a rename in SharedInfoService fails
        // here.
        SharedPreferences file = context.getSharedPreferences("com.hx.sezg.v2.playerprefs", Context.MODE_PRIVATE);
        assertTrue(file.getBoolean("hx_protocl", false));
        assertTrue(file.getBoolean("hx_IDCheck", false));
        assertEquals("hx", file.getString("name", null));
        assertEquals(5, file.getInt("gold", 0));
        assertEquals(7L, file.getLong("time", 0));
        assertTrue(store.getIsAgreeProtocol() && store.getCheckComplete());
        assertEquals("hx", store.GetHxStr("name"));
        assertEquals(5, store.playerprefsGetInt("gold"));
    }

    @Test
    public void absentKeysAndRemove() {
        // Absent keys give false, 0 and null.
        assertFalse(store.getIsAgreeProtocol());
        assertEquals(0, store.playerprefsGetInt("none"));
        assertNull(store.GetHxStr("none"));
        assertFalse(store.HxHasKey("none"));
        // HxHasKey is true for a stored 0, which playerprefsGetInt alone cannot tell from an
        // absent key.
        store.playerprefsSetInt("zero", 0);
        assertTrue(store.HxHasKey("zero"));
        store.HxRemove("zero");
        assertFalse(store.HxHasKey("zero"));
    }
}
