/*
 * Checks that UPSaftyKeyboard passes show, editor change and hide to its listeners, and what
 * changeEditor and MessageCallback do without a listener or for an unknown code.
 */
package com.unionpay.tsmservice.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UPSaftyKeyboardTest {
    private final UPSaftyKeyboard keyboard = new UPSaftyKeyboard();

    @Test
    public void showHideAndEditorChangeReachTheListeners() {
        List<String> calls = new ArrayList<>();
        keyboard.setOnShowListener(() -> calls.add("show"));
        keyboard.setOnHideListener(() -> calls.add("hide"));
        keyboard.setOnEditorChangeListener(editor -> calls.add("editor " + editor));
        keyboard.show();
        keyboard.changeEditor(3);
        keyboard.hide();
        // Idling first lets any callbacks posted to the main looper run before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "editor 3", "hide"), calls);
        // With a listener set, changeEditor also stores the new editor.
        assertEquals(3, keyboard.currentEditor);
    }

    @Test
    public void editorChangeWithoutListenerKeepsEditorAndUnknownCodeIsNotHandled() {
        keyboard.currentEditor = 5;
        // With no editor-change listener set, currentEditor keeps 5.
        keyboard.changeEditor(9);
        shadowOf(getMainLooper()).idle();
        assertEquals(5, keyboard.currentEditor);
        // Message code 7 is not handled, so handleMessage returns false.
        assertFalse(new UPSaftyKeyboard.MessageCallback(keyboard).handleMessage(Message.obtain(null, 7)));
    }
}
