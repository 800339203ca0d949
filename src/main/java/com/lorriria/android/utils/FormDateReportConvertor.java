/*
 * Builds and parses k=v&k=v forms. Keys are sorted, so the same map always gives the same text
 * whatever its iteration order, which MD5Facade's signature needs.
 */
package com.lorriria.android.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormDateReportConvertor {
    /**
     * k=v&k=v with the keys sorted and the values URL-encoded in the charset.
     */
    public static String postFormLinkReportWithURLEncode(Map<String, String> params, String charset) {
        return postFormLinkReport(params, charset, true);
    }

    /**
     * Package-private for MD5Facade, which needs the text unencoded. A null value makes
     * URLEncoder.encode throw when encoding, and is written as null when not encoding.
     */
    static String postFormLinkReport(Map<String, String> params, String charset, boolean encode) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : keys) {
                String value = params.get(key);
                // An empty map gives an empty string, and no pair gets a leading or trailing &.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Example: a map with a=x and b="1 2", encoded in UTF-8, gives a=x&b=1+2.
                sb.append(key).append("=").append(encode ? URLEncoder.encode(value, charset) : value);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    /**
     * The fields of a k=v&k=v text, each value URL-decoded in the second charset.
     */
    public static Map<String, String> parseFormDataPatternReportWithDecode(String text, String charset, String decodeCharset) {
        Map<String, String> fields = new HashMap<String, String>();
        if (text == null) {
            return fields;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                // Pieces with no = or with an empty key are skipped. A repeated key keeps its last
                // value, and a=b=c gives a the value b=c.
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), decodeCharset));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return fields;
    }
}
