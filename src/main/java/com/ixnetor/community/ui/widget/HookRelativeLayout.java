package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows every touch to a hook listener before its children get it; a hook
 * that returns true keeps the touch from the children.
 */
public class HookRelativeLayout extends RelativeLayout {

    private View.OnTouchListener hookTouchListener;

    public HookRelativeLayout(Context context) {
        super(context);
    }

    public HookRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHookTouchListener(View.OnTouchListener listener) {
        this.hookTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (hookTouchListener != null && hookTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
