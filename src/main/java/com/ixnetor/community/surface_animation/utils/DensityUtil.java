package com.ixnetor.community.surface_animation.utils;

import android.content.Context;

/**
 * Converts dp to pixels for the animation widgets.
 */
public class DensityUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
