/*
 * Extending ReceivePayResult makes any implementer also a receiver of the pay plugin's results.
 */
package com.lorriria.android;

import com.ipaynow.plugin.api.ReceivePayResult;

/**
 * The activity's callbacks: the game's native code calls onJniCall, and the pay plugin hands its
 * result to onIpaynowTransResult.
 */
public interface Hxctfc extends ReceivePayResult {
    void onJniCall(String str);
}
