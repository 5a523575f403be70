package com.ixnetor.common.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static int hashCode(String s) {
        return s == null ? 0 : s.hashCode();
    }

    public static int toInt(String s) {
        return toInt(s, 0);
    }

    public static int toInt(String s, int defValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * A colour written as "#RRGGBB", "#AARRGGBB" or without the '#'; black when unreadable.
     */
    public static int getColorFromHexString(String s) {
        try {
            return Color.parseColor(s.startsWith("#") ? s : "#" + s);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /**
     * Any text (an Editable, for example): null or of length 0.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
