package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * What shows over the picture while there is none: the room's loading picture and why it waits
 * (1 entering the room, 2 the anchor is away, 3 the stream cannot be played, 4 nothing: cleared).
 */
public class LiveWaitView extends FrameLayout {

    private final ImageView ivLoadBitmap;
    private final TextView tvWaitText;
    private final ProgressBar pbWait;

    public LiveWaitView(Context context) {
        this(context, null);
    }

    public LiveWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_live_wait, this, true);
        ivLoadBitmap = (ImageView) findViewById(R.id.iv_live_wait_bitmap);
        tvWaitText = (TextView) findViewById(R.id.tv_live_wait_text);
        pbWait = (ProgressBar) findViewById(R.id.pb_live_wait);
    }

    public void setViewWaitType(int type) {
        switch (type) {
            case 1:
                tvWaitText.setText(R.string.live_wait_entering);
                pbWait.setVisibility(VISIBLE);
                break;
            case 2:
                tvWaitText.setText(R.string.live_wait_anchor_away);
                pbWait.setVisibility(GONE);
                break;
            case 3:
                tvWaitText.setText(R.string.live_wait_play_error);
                pbWait.setVisibility(GONE);
                break;
            default:
                tvWaitText.setText("");
                pbWait.setVisibility(GONE);
                ivLoadBitmap.setImageDrawable(null);
                break;
        }
    }

    /**
     * The picture behind the wait text; a null bitmap keeps the one shown.
     */
    public void setLoadBitmap(Bitmap bitmap, boolean blurred) {
        if (bitmap != null) {
            ivLoadBitmap.setImageBitmap(bitmap);
            ivLoadBitmap.setAlpha(blurred ? 1f : 0.6f);
        }
    }
}
