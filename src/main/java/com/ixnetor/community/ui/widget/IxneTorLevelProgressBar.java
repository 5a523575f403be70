/*
 * Draws a rounded grey track over the whole view, then a rounded orange fill whose width is
 * progress / max of the view width. The corner radius is half the height, so the ends are
 * semicircles. setProgress clamps both values and requests a redraw.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.community.R;

/**
 * A rounded bar filled by progress / max, for the invitations towards the next invite level.
 */
public class IxneTorLevelProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    /**
     * Starts at 1 so a bar drawn before setProgress shows an empty track with no division by zero.
     */
    private int max = 1;

    public IxneTorLevelProgressBar(Context context) {
        this(context, null);
    }

    public IxneTorLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(getResources().getColor(R.color.gray_white));
        fillPaint.setColor(getResources().getColor(R.color.orange_text_color));
    }

    /**
     * progress is clamped to 0..max; a max of 0 or less shows an empty bar.
     */
    public void setProgress(int progress, int max) {
        // A negative max becomes 0, and progress is clamped to 0..max. For example, setProgress(7,
        // 5) stores 5 of 5, a full bar, and setProgress(3, -2) stores 0 of 0, an empty track.
        this.max = Math.max(max, 0);
        this.progress = Math.max(0, Math.min(progress, this.max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (max > 0 && progress > 0) {
            // Float division; for example, a width of 300 with 2 of 5 puts the right edge of the
            // fill at 120.
            rect.right = getWidth() * progress / (float) max;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
