// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.bindingadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for RecyclerView.
 */
public final class ViewBindingAdapter {

    /** Told how far the list scrolled. */
    public interface OnScrollChangedListener {
        void onScroll(int dx, int dy);
    }

    /** Told the list's scroll state (RecyclerView.SCROLL_STATE_*). */
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(int state);
    }

    private static final Map<RecyclerView, RecyclerView.OnScrollListener> SCROLL_LISTENERS = new WeakHashMap<>();

    private ViewBindingAdapter() {
    }

    public static void setAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setAdapter(adapter);
    }

    public static void setLayoutManager(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }

    public static void scrollToPosition(RecyclerView view, int position) {
        view.scrollToPosition(position);
    }

    /**
     * Adds a scroll listener that forwards to the two listeners (either may be null), in place of
     * the one an earlier call added.
     */
    public static void onScrollChange(RecyclerView view, final OnScrollChangedListener onScrollChangedListener,
                                      final OnScrollStateChangedListener onScrollStateChangedListener) {
        RecyclerView.OnScrollListener old = SCROLL_LISTENERS.remove(view);
        if (old != null) {
            view.removeOnScrollListener(old);
        }
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollStateChangedListener != null) {
                    onScrollStateChangedListener.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScroll(dx, dy);
                }
            }
        };
        view.addOnScrollListener(listener);
        SCROLL_LISTENERS.put(view, listener);
    }
}
