package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The broadcast line over the main screen's tabs (the wrapper around it is hidden when a tab is
 * chosen).
 */
public class RoomHomepageBroadcastView extends TextView {

    public RoomHomepageBroadcastView(Context context) {
        super(context);
    }

    public RoomHomepageBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
