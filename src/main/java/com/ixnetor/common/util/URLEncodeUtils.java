package com.ixnetor.common.util;

import java.net.URLDecoder;

/**
 * URL decoding of server texts (UTF-8). Text that is not valid URL encoding is returned as it is.
 */
public class URLEncodeUtils {

    public static String decodeURL(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
