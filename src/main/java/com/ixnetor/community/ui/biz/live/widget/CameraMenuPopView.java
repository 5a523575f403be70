/*
 * Inflates the camera menu and routes its four taps to a Callback that holds the real flash and
 * beauty state. The view keeps no state of its own; it re-reads both states from the callback to
 * mark the flash and beauty items selected. Taps before setCallback do nothing.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The anchor's camera menu: light, switch camera, beauty, clear the gift effect.
 */
public class CameraMenuPopView extends LinearLayout {

    /**
     * Implemented by the host; the is... methods are read on every refresh, so they must report
     * the current state.
     */
    public interface Callback {
        void clickBeautyFilter(boolean isOn);

        boolean isFlashLightOn();

        boolean isBeautyFilterOn();

        void clickClearGift();

        void clickFlashLight(boolean isOn);

        void clickSwitchCamera();
    }

    private final TextView tvFlash;
    private final TextView tvBeauty;
    private Callback callback;

    public CameraMenuPopView(Context context) {
        this(context, null);
    }

    public CameraMenuPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_camera_menu, this, true);
        tvFlash = (TextView) findViewById(R.id.tv_menu_flash);
        tvBeauty = (TextView) findViewById(R.id.tv_menu_beauty);
        tvFlash.setOnClickListener(v -> {
            if (callback != null) {
                // Asks the callback for the current flash state and requests the opposite, then
                // refresh re-reads it so the item shows what the callback now reports.
                callback.clickFlashLight(!callback.isFlashLightOn());
                refresh();
            }
        });
        findViewById(R.id.tv_menu_switch_camera).setOnClickListener(v -> {
            if (callback != null) {
                callback.clickSwitchCamera();
                refresh();
            }
        });
        tvBeauty.setOnClickListener(v -> {
            if (callback != null) {
                callback.clickBeautyFilter(callback.isBeautyFilterOn());
            }
        });
        findViewById(R.id.tv_menu_clear_gift).setOnClickListener(v -> {
            if (callback != null) {
                callback.clickClearGift();
            }
        });
    }

    /**
     * Refreshes right away so the items match the callback's state before any tap; a null callback
     * leaves the items as they were.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        refresh();
    }

    private void refresh() {
        if (callback != null) {
            tvFlash.setSelected(callback.isFlashLightOn());
            tvBeauty.setSelected(callback.isBeautyFilterOn());
        }
    }
}
