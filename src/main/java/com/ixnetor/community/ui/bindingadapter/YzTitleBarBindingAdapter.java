/*
 * Passes a bound title string and a title bar click listener straight through to the YZTitleBar
 * they are attached to.
 */
package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Data binding adapters of YZTitleBar.
 */
public class YzTitleBarBindingAdapter {

    public static void setTitleText(YZTitleBar titleBar, String title) {
        titleBar.setTitleText(title);
    }

    public static void setOnTitlebarClickListener(YZTitleBar titleBar, YZTitleBar.OnTitlebarClickListener listener) {
        titleBar.setOnTitlebarClickListener(listener);
    }
}
