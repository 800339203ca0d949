/*
 * Drives GameTmActivity with onJniCall messages and direct calls, then checks dialogs, toasts,
 * started intents, and the lines written to the Android log under each SDK's tag. A new activity
 * is built for every test. send idles the main looper after each message, so whatever the message
 * posted has run before the checks.
 */
package com.lorriria.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private ActivityController<GameTmActivity> controller;
    private GameTmActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so lines written then, such as onPageStart, are
        // already in the log.
        controller = Robolectric.buildActivity(GameTmActivity.class).setup();
        activity = controller.get();
    }

    private void send(String message) {
        activity.onJniCall(message);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void updatePromptOpensOnlyForANewerVersion() {
        // A ^ message carries a version and a download address. Version 1 and an empty version
        // must open no dialog, and version 2 must.
        send("^,1,http://example.com/game.apk");
        send("^,,http://example.com/game.apk");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        send("^,2,http://example.com/game.apk");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现最新版本：2", shadowOf(dialog).getTitle().toString());
        // The negative button starts a view intent for the address.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/game.apk", intent.getDataString());
    }

    @Test
    public void noticeUnityMessageAndRewardVideo() {
        // A # message shows a dialog whose message is the text after the comma.
        send("#,今晚维护");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通告", shadowOf(dialog).getTitle().toString());
        assertEquals("今晚维护", shadowOf(dialog).getMessage().toString());

        // A ! message with two names reaches UnitySendMessage with those names.
        send("!,GameManager,OnPaid");
        assertNotNull(TestSupport.logged("Unity", "UnitySendMessage GameManager OnPaid []"));

        send(JavaPatch.Constant.MSG_REWARD_AD);
        assertNotNull(TestSupport.logged("libmain", "DoResult 0 0"));
    }

    @Test
    public void flagsAndToast() {
        send(JavaPatch.Constant.MSG_MSGINFO);
        assertEquals("提醒,你购买的物品已到帐！", ShadowToast.getTextOfLatestToast());
        send(JavaPatch.Constant.MSG_GAMESTART);
        assertTrue(activity.brunmo);

        // After firstpay, a paid answer (code 00) logs hxpay_2, while PurchaseTest's paid order
        // without firstpay logs hxpay_1.
        send(JavaPatch.Constant.MSG_FIRSTPAY);
        ResponseParams paid = new ResponseParams();
        paid.respCode = "00";
        activity.onIpaynowTransResult(paid);
        assertNotNull(TestSupport.logged("Umeng", "onEvent hxpay_2"));
    }

    @Test
    public void callsFromTheGameScripts() {
        activity.gamestart();
        String userId = TestSupport.logged("AppLog", "setUserUniqueID ");
        // logged returns the latest line, so this compares the second call's id with the first;
        // both must equal the id UuidManager keeps.
        activity.gamestart();
        assertEquals(userId, TestSupport.logged("AppLog", "setUserUniqueID "));
        assertEquals(UuidManager.fetchUUid(activity), userId);

        // The level header takes the part after the comma.
        activity.Uplevel("x,7");
        assertNotNull(TestSupport.logged("AppLog", "setHeaderInfo {level=7}"));

        GameTmActivity.jsontodattttt("{\"con\":\"12\"}");
        // A con that is not a number must leave cnn at the 12 set by the previous call, and must
        // not throw.
        GameTmActivity.jsontodattttt("{\"con\":\"1a\"}");
        assertEquals(12, GameTmActivity.cnn);

        // Back is consumed, so onKeyDown returns true, and the key is passed on to Unity as
        // injectEvent.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNotNull(TestSupport.logged("Unity", "injectEvent " + KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lifecycleTracksThePageAndReleasesThePayPlugin() {
        assertNotNull(TestSupport.logged("Umeng", "onPageStart mytest"));
        // Pausing must log onPageEnd, and destroying must release the pay plugin.
        controller.pause().stop().destroy();
        assertNotNull(TestSupport.logged("Umeng", "onPageEnd mytest"));
        assertNotNull(TestSupport.logged("Ipaynow", "onActivityDestroy"));
    }
}
