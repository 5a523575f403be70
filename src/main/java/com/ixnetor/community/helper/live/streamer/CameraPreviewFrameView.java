package com.ixnetor.community.helper.live.streamer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The anchor's camera preview, the view the streaming manager draws the camera into.
 */
public class CameraPreviewFrameView extends FrameLayout {

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
