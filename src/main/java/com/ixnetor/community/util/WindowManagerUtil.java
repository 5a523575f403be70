package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixnetor.common.util.LogUtils;

/**
 * The one floating window over other apps (the call in progress).
 */
public class WindowManagerUtil {
    private static View floatView;
    private static WindowManager windowManager;

    /**
     * Whether the app may draw over other apps.
     */
    public static boolean canShow(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Shows view as the floating window (replacing the one shown) at the top right; false when
     * not allowed.
     */
    public static boolean addView(Context context, View view, int width, int height) {
        removeView();
        if (!canShow(context)) {
            return false;
        }
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        try {
            manager.addView(view, params);
        } catch (RuntimeException e) {
            LogUtils.i("float window not shown: " + e);
            return false;
        }
        windowManager = manager;
        floatView = view;
        return true;
    }

    /**
     * The floating window shown, or null.
     */
    public static View getView() {
        return floatView;
    }

    /**
     * Takes the floating window away (nothing when none is shown).
     */
    public static void removeView() {
        if (floatView != null && windowManager != null) {
            try {
                windowManager.removeView(floatView);
            } catch (RuntimeException e) {
                LogUtils.i("float window already gone: " + e);
            }
        }
        floatView = null;
        windowManager = null;
    }
}
