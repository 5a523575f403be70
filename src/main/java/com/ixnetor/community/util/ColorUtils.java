package com.ixnetor.community.util;

import android.graphics.Color;

import java.util.regex.Pattern;

/**
 * Colours that arrive as text in pushes and messages.
 */
public class ColorUtils {

    private static final Pattern HEX_COLOR = Pattern.compile("#?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    /** Highlight of the sender's name in a red-packet notice (type 1). */
    private static final int HONGBAO_NAME_COLOR = 0xFFFFC54A;
    /** Highlight in the other red-packet notices. */
    private static final int HONGBAO_DEFAULT_COLOR = 0xFFFF6A3D;

    /**
     * True for "rrggbb" or "aarrggbb", with or without a leading '#'.
     */
    public static boolean isColor(String color) {
        return color != null && HEX_COLOR.matcher(color.trim()).matches();
    }

    /**
     * "#rrggbb", "rrggbb" (the servers send both) or "aarrggbb"; anything else is black.
     */
    public static int parseColor(String color) {
        if (!isColor(color)) {
            return Color.BLACK;
        }
        String c = color.trim();
        return Color.parseColor(c.startsWith("#") ? c : "#" + c);
    }

    /**
     * The colour that marks names inside a red-packet notice of the given type.
     */
    public static int getHongbaoColor(int type) {
        return type == 1 ? HONGBAO_NAME_COLOR : HONGBAO_DEFAULT_COLOR;
    }
}
