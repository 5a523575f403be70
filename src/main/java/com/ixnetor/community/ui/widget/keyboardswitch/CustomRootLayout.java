package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a chat's input area: tells a listener when its height shrinks or grows, as it does
 * when the soft keyboard opens or closes.
 */
public class CustomRootLayout extends LinearLayout {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean shown);
    }

    private OnKeyboardChangeListener listener;

    public CustomRootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onKeyboardChange(h < oldh);
        }
    }
}
