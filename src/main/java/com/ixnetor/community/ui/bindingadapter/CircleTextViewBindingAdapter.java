/*
 * Passes the bound string straight to the view's setTextContent and adds no handling of its own.
 */
package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.community.ui.widget.CircleTextView;

/**
 * Data binding adapters of CircleTextView.
 */
public class CircleTextViewBindingAdapter {

    public static void setLinkText(CircleTextView view, String text) {
        view.setTextContent(text);
    }
}
