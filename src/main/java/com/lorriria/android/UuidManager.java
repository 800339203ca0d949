/*
 * Keeps one random player id in SharedInfoService under hx_uuid.
 */
package com.lorriria.android;

import android.content.Context;

import com.pridavel.game.protocol.SharedInfoService;

import java.util.UUID;

public class UuidManager {
    private static final String KEY_UUID = "hx_uuid";

    /**
     * The player's id: a random UUID, made and kept on the first call, the same after.
     */
    public static String fetchUUid(Context context) {
        SharedInfoService store = SharedInfoService.getInstance(context);
        String uuid = store.GetHxStr(KEY_UUID);
        // GetHxStr gives null for an absent key, as SharedInfoServiceTest checks, so only the
        // first call makes and stores an id.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            store.SetHxStr(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * True while no id has been kept yet.
     */
    public static boolean isNewUser(Context context) {
        // Becomes false once fetchUUid has run, so call this before that call.
        return !SharedInfoService.getInstance(context).HxHasKey(KEY_UUID);
    }
}
