/*
 * Shows the room's progress in a gift activity as a bar and a text built from now, total and
 * complete. Visibility comes from two flags: the view is visible only while an activity exists and
 * the user is not in anchor mode, and each setter recomputes it from both. reset drops the
 * activity and hides the view.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The room's activity bar: how far the room is in the running gift activity (now of total; a
 * complete count above 0 says how often it was completed). Shown only while an activity runs.
 */
public class RoomActiveView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView tvProgress;
    private boolean anchorMode;
    private boolean activeExist;

    public RoomActiveView(Context context) {
        this(context, null);
    }

    public RoomActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_room_active, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pb_room_active);
        tvProgress = (TextView) findViewById(R.id.tv_room_active);
        setVisibility(GONE);
    }

    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
        setVisibility(activeExist && !anchorMode ? VISIBLE : GONE);
    }

    /**
     * Only VISIBLE counts as an activity; INVISIBLE and GONE both clear it.
     */
    public void visibilityProgressActive(int visibility) {
        activeExist = visibility == VISIBLE;
        setVisibility(activeExist && !anchorMode ? VISIBLE : GONE);
    }

    public void setProcess(int total, int now, int complete) {
        // A total of 0 or less becomes 1 so the bar keeps a positive max, and progress is capped
        // at that max: total 0 and now 5 give a full bar of 1 of 1, while the text gets the raw
        // values.
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(Math.min(now, Math.max(total, 1)));
        tvProgress.setText(getResources().getString(R.string.room_active_progress, now, total, complete));
    }

    public boolean isRoomActiveExist() {
        return activeExist;
    }

    public void reset() {
        activeExist = false;
        progressBar.setProgress(0);
        tvProgress.setText("");
        setVisibility(GONE);
    }
}
