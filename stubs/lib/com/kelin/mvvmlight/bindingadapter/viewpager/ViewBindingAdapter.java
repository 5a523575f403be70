// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.bindingadapter.viewpager;

import android.support.v4.view.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for ViewPager.
 */
public final class ViewBindingAdapter {

    public interface OnPageScrolledListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnPageScrollStateChangedListener {
        void onPageScrollStateChanged(int state);
    }

    private static final Map<ViewPager, ViewPager.OnPageChangeListener> PAGE_LISTENERS = new WeakHashMap<>();

    private ViewBindingAdapter() {
    }

    /**
     * Adds a page change listener that forwards to the three listeners (any may be null), in place
     * of the one an earlier call added.
     */
    public static void addOnPageChangeListener(ViewPager viewPager, final OnPageScrolledListener onPageScrolledListener,
                                               final OnPageSelectedListener onPageSelectedListener,
                                               final OnPageScrollStateChangedListener onPageScrollStateChangedListener) {
        // Unlike the library, which adds a new listener on every call, this stub first removes the
        // one its earlier call added, so each pager holds at most one listener from here.
        ViewPager.OnPageChangeListener old = PAGE_LISTENERS.remove(viewPager);
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolledListener != null) {
                    onPageScrolledListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageScrollStateChangedListener != null) {
                    onPageScrollStateChangedListener.onPageScrollStateChanged(state);
                }
            }
        };
        viewPager.addOnPageChangeListener(listener);
        PAGE_LISTENERS.put(viewPager, listener);
    }
}
