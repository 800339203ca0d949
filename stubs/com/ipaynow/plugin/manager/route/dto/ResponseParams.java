package com.ipaynow.plugin.manager.route.dto;

/**
 * Stand-in for the ipaynow pay plugin's answer to a payment.
 */
public class ResponseParams {
    public String respCode;
}
