package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The "send again" button of the gift panel: a label inside a ring that sweeps round once each
 * time it is played; when the sweep completes without a new tap the panel goes back to its give
 * button.
 */
public class RadarLayout extends FrameLayout {

    private final RadarView radarView;

    public RadarLayout(Context context) {
        this(context, null);
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.shape_orange_circle);
        radarView = new RadarView(context);
        addView(radarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(context);
        label.setText(R.string.gift_send_again);
        label.setTextColor(getResources().getColor(R.color.white));
        label.setTextSize(13);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnSweepCompleteListener(RadarView.OnSweepCompleteListener listener) {
        radarView.setOnSweepCompleteListener(listener);
    }

    /**
     * Every tap plays the sweep again from the start.
     */
    public void play() {
        radarView.play();
    }

    public boolean isPlaying() {
        return radarView.isSweeping();
    }
}
