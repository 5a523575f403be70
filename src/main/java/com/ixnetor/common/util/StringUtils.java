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
     * Whether s is a whole number (digits, with an optional leading minus).
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+");
    }

    /**
     * The text with every occurrence of each of the words drawn in color.
     */
    public static android.text.SpannableString processColor(String text, int color, String[] words) {
        android.text.SpannableString spannable = new android.text.SpannableString(text == null ? "" : text);
        if (text == null || words == null) {
            return spannable;
        }
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                spannable.setSpan(new android.text.style.ForegroundColorSpan(color), i, i + word.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
