/*
 * A LinearLayout used as the root of a chat's input area. Built in code it is made vertical;
 * inflated from XML, its orientation comes from the attributes.
 */
package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a chat's input area.
 */
public class CustomRootLayout extends LinearLayout {

    public CustomRootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
