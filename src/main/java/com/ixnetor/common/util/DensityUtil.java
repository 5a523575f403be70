/*
 * Converts dp and sp to whole pixels by multiplying by the display's density or font-scaled
 * density and rounding; the one-argument dip2px uses BaseApplication.context.
 */
package com.ixnetor.common.util;

import android.content.Context;

import com.ixnetor.common.base.BaseApplication;

/**
 * dp and sp to pixels.
 */
public class DensityUtil {

    /**
     * With the application's display metrics.
     */
    public static int dip2px(float dpValue) {
        return dip2px(BaseApplication.context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest, e.g. 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
