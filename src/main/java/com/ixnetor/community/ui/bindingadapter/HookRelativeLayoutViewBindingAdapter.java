/*
 * Forwards a bound touch listener to the layout's setOnHookTouchListener rather than to the
 * standard setOnTouchListener.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.view.View;

import com.ixnetor.community.ui.widget.HookRelativeLayout;

public class HookRelativeLayoutViewBindingAdapter {

    public static void setOnHookTouchListener(HookRelativeLayout view, View.OnTouchListener listener) {
        view.setOnHookTouchListener(listener);
    }
}
