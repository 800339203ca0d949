package com.ipaynow.plugin.api;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

/**
 * Stand-in for the ipaynow pay plugin's result receiver: it gets the answer to each payment.
 */
public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams response);
}
