/*
 * Signs an order's fields with a key by hashing the unencoded, sorted form.
 */
package com.lorriria.android.utils;

import com.lorriria.android.Md5Util;

import java.util.Map;

public class MD5Facade {
    /**
     * The order's signature: the fields sorted by key as k=v joined by "&", then "&" and the MD5
     * of the key, and the MD5 of all that.
     */
    public static String getFormDataParamMD5(Map<String, String> params, String key, String charset) {
        // The form is unencoded, so charset only shapes the hashed bytes: fields b=2 and a=1 with
        // key k hash a=1&b=2& plus md5(k).
        String form = FormDateReportConvertor.postFormLinkReport(params, charset, false);
        return Md5Util.md5(form + "&" + Md5Util.md5(key, charset), charset);
    }
}
