/*
 * Shows short toasts with the application context by posting them to a Handler on the main looper,
 * so callers on any thread can use it.
 */
package com.ixnetor.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnetor.common.base.BaseApplication;

/**
 * Short toasts; may be called from any thread.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        // Null or empty text shows nothing.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The text of a string resource.
     */
    public static void show(int resId) {
        // The string is looked up on the calling thread; an empty resource string shows nothing.
        show(BaseApplication.context.getString(resId));
    }
}
