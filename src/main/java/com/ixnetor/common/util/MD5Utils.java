/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's content and renders them through
 * toHex as 32 lower-case hex characters; the 16-character form is a slice of that text. A missing
 * MD5 algorithm or UTF-8 charset becomes an unchecked exception, while a file that cannot be read
 * yields null.
 */
package com.ixnetor.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Utils {

    public static String getMD5Str32byte(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encoding as UTF-8, not the platform default, gives the same digest for the same text
            // on any device; a null text throws NullPointerException.
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The middle 16 characters of the 32-character digest.
     */
    public static String getMD5Str16byte(String text) {
        // Characters 8 to 23 of the hex text, which are digest bytes 4 to 11.
        return getMD5Str32byte(text).substring(8, 24);
    }

    /**
     * The digest of a file's content; null when the file cannot be read.
     */
    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks keeps memory flat for large files.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Only the n bytes actually read are fed, since the last chunk is usually shorter
                // than the buffer.
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            // This also covers a missing file and a failure while closing the stream.
            return null;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking makes the signed byte 0 to 255, so byte -1 prints "ff"; %02x pads 0x0a to
            // "0a", keeping exactly two characters per byte.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
