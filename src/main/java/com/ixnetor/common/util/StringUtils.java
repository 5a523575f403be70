package com.ixnetor.common.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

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
     * The text with every occurrence of each keyword (ignoring case; null or empty keywords are
     * skipped) in the given colour.
     */
    public static SpannableString processColor(String text, int color, String[] keywords) {
        String source = text == null ? "" : text;
        SpannableString span = new SpannableString(source);
        if (keywords == null) {
            return span;
        }
        String lower = source.toLowerCase();
        for (String keyword : keywords) {
            if (isEmpty(keyword)) {
                continue;
            }
            String key = keyword.toLowerCase();
            for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
                span.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * The text cut to at most maxLength characters, with "..." appended when cut; "" for null.
     */
    public static String getLimitSubString(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }

    /**
     * Whether s is a whole number (digits, with an optional leading minus).
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+");
    }


    /**
     * Null or of length 0 (a String, an Editable or any other text).
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }


    /**
     * The number as text; "" for the value that stands for "none".
     */
    public static String int2String(int value, int noneValue) {
        return value == noneValue ? "" : String.valueOf(value);
    }

    /**
     * Makes [start, end) of the text clickable for the listener (without underline, in the
     * text's colour) and lets the TextView handle link taps.
     */
    public static void setClickSpan(TextView textView, int start, int end, SpannableString text,
                                    final View.OnClickListener listener) {
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (textView != null && !(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
