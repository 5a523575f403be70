// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.bindingadapter.view;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for any view.
 */
public final class ViewBindingAdapter {

    private static final Map<View, ViewTreeObserver.OnPreDrawListener> PRE_DRAW_LISTENERS = new WeakHashMap<>();

    private ViewBindingAdapter() {
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Adds the listener to the view's tree observer, in place of the one an earlier call added.
     * Null only removes the earlier one.
     */
    public static void onPreDrawListener(View view, ViewTreeObserver.OnPreDrawListener listener) {
        ViewTreeObserver.OnPreDrawListener old = PRE_DRAW_LISTENERS.remove(view);
        if (old != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(old);
        }
        if (listener != null) {
            view.getViewTreeObserver().addOnPreDrawListener(listener);
            PRE_DRAW_LISTENERS.put(view, listener);
        }
    }
}
