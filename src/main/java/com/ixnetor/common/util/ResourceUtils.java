/*
 * Reads strings, colours, drawables and dimensions from the app's resources through the static
 * BaseApplication.context, so callers need no Context of their own; that field must be set before
 * any call.
 */
package com.ixnetor.common.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.base.BaseApplication;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseApplication.context.getString(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat chooses the colour lookup that fits the device's API level.
        return ContextCompat.getColor(BaseApplication.context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApplication.context, resId);
    }

    /**
     * A dimension in pixels.
     */
    public static float getDimensionPixel(int resId) {
        // getDimension scales the value to pixels and returns it as a float, without rounding.
        return getResource().getDimension(resId);
    }

    public static Resources getResource() {
        return BaseApplication.context.getResources();
    }
}
