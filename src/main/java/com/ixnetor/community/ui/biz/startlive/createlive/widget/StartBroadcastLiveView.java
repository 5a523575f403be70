/*
 * Inflates the pre-live overlay into itself and lets the hosting screen reach its parts: the typed
 * title, the start and close listeners, the beauty settings panel and the enabled look of the
 * start button. The host's start listener is wrapped, so it only runs when the trimmed title fits
 * MAX_TITLE_LENGTH.
 */
package com.ixnetor.community.ui.biz.startlive.createlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.widget.BeautyFilterSettingsPopupView;

/**
 * Over the anchor's camera preview before the live: the live's title, the beauty levels, the
 * start button and a close button.
 */
public class StartBroadcastLiveView extends FrameLayout {

    /**
     * Counted in chars on the trimmed title: 20 passes, 21 is refused.
     */
    public static final int MAX_TITLE_LENGTH = 20;

    private final EditText edtTitle;
    private final TextView tvStart;
    private final View ivClose;
    private final BeautyFilterSettingsPopupView beautyFilterSettingsView;

    public StartBroadcastLiveView(Context context) {
        this(context, null);
    }

    public StartBroadcastLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_start_broadcast_live, this, true);
        edtTitle = (EditText) findViewById(R.id.edt_start_live_title);
        tvStart = (TextView) findViewById(R.id.tv_start_live);
        ivClose = findViewById(R.id.iv_start_live_close);
        beautyFilterSettingsView = (BeautyFilterSettingsPopupView) findViewById(R.id.start_live_beauty_settings);
        // The beauty panel starts hidden; the host gets it from getBeautyFilterSettingsView to
        // show it.
        beautyFilterSettingsView.setVisibility(GONE);
    }

    public BeautyFilterSettingsPopupView getBeautyFilterSettingsView() {
        return beautyFilterSettingsView;
    }

    /**
     * The start button: a title longer than MAX_TITLE_LENGTH is refused with a tip.
     */
    public void setOnStartButtonClick(final OnClickListener listener, final BaseView baseView) {
        tvStart.setOnClickListener(v -> {
            // The check runs on the trimmed text, so "  abc  " counts as 3 chars; an empty title
            // passes.
            if (getLiveTitle().length() > MAX_TITLE_LENGTH) {
                ToastUtils.show(baseView.getResString(R.string.start_live_title_too_long));
                return;
            }
            // Only reached when the trimmed title is 20 chars or fewer.
            listener.onClick(v);
        });
    }

    public void setOnCloseClick(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    public String getLiveTitle() {
        return edtTitle.getText().toString().trim();
    }

    public void setStartEnabled(boolean enabled) {
        tvStart.setEnabled(enabled);
        // Half alpha marks the disabled state; a disabled button gets no clicks, so the title
        // check above doesn't run.
        tvStart.setAlpha(enabled ? 1f : 0.5f);
    }
}
