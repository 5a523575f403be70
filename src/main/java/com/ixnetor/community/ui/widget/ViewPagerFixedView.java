/*
 * A ViewPager whose two touch handlers catch IllegalArgumentException from the base class and drop
 * that event instead of letting the exception propagate.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores the touch errors zoomable pages cause (pointer index out of range).
 */
public class ViewPagerFixedView extends ViewPager {

    public ViewPagerFixedView(Context context) {
        super(context);
    }

    public ViewPagerFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reporting the event as not handled lets the touch pass on instead of crashing.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the gesture with the child pages.
            return false;
        }
    }
}
