/*
 * Checks that encoding sorts keys and that decoding gives the same map back, for a value holding a
 * space, & and =.
 */
package com.lorriria.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class FormDateReportConvertorTest {
    @Test
    public void encodedFormIsSortedAndParsesBack() {
        Map<String, String> fields = new HashMap<>();
        fields.put("b", "宝石 & 金币=1");
        fields.put("a", "x");
        String form = FormDateReportConvertor.postFormLinkReportWithURLEncode(fields, "UTF-8");
        // Only the first six characters are compared, so the encoded value need not be spelled
        // out.
        assertEquals("a=x&b=", form.substring(0, 6));
        assertEquals(fields, FormDateReportConvertor.parseFormDataPatternReportWithDecode(form, "UTF-8", "UTF-8"));
    }
}
