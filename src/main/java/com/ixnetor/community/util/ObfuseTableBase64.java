package com.ixnetor.community.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * The server's response encoding: Base64 over the app's own 64-character table (padding '=').
 * Decoded bytes are UTF-8 text.
 */
public class ObfuseTableBase64 {

    public static final String TABLE = "ZYXWVUTSRQPONMLKJIHGFEDCBAzyxwvutsrqponmlkjihgfedcba9876543210+/";

    /**
     * Decodes a network response body.
     */
    public static String ObfuseBase64(String encoded) {
        return doDecode(encoded);
    }

    /**
     * Decodes a stored or uploaded response body; characters outside the table (line breaks) are skipped.
     */
    public static String doDecode(String encoded) {
        if (encoded == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c == '=') {
                break;
            }
            int value = TABLE.indexOf(c);
            if (value < 0) {
                continue;
            }
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        try {
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
