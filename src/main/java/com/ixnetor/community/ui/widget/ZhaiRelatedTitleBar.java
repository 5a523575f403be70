package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The title bar of the chats-and-friends tab, with a "news" and a "friends" entry.
 */
public class ZhaiRelatedTitleBar extends LinearLayout {

    public interface OnTitleBarClickListener {
        void onNewsClick();

        void onZhaiyouClick();
    }

    public ZhaiRelatedTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
