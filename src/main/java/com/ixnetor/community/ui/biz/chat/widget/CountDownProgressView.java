/*
 * Draws a countdown ring and the remaining seconds, and calls a listener once the time runs out.
 * start() records an absolute end time on the elapsed-realtime clock and posts a tick that redraws
 * every TICK milliseconds. The tick ends the count when no time is left. Both drawing and the
 * finish check derive the remaining time from that end time, so late ticks cannot drift the count.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties over a time with the seconds left in its middle; tells when it is done.
 */
public class CountDownProgressView extends View {
    /**
     * Redraw interval in milliseconds, which is also the latest a finish can be noticed after the
     * end time.
     */
    private static final long TICK = 200;

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long total;
    /**
     * Absolute SystemClock.elapsedRealtime() at which the count ends. Zero means no count is
     * running.
     */
    private long endAt;
    private OnCountDownFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (getRemaining() <= 0) {
                endAt = 0;
                // The listener is cleared before it is called, so an onFinish that calls start()
                // again keeps its new listener.
                OnCountDownFinishListener l = listener;
                listener = null;
                if (l != null) {
                    l.onFinish();
                }
            } else {
                postDelayed(this, TICK);
            }
        }
    };

    public CountDownProgressView(Context context) {
        super(context);
        init();
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Counts down millis (replacing a running count); listener hears the end.
     */
    public void start(long millis, OnCountDownFinishListener listener) {
        // Drops any pending tick, so a restarted count never has two ticks running.
        removeCallbacks(tick);
        this.total = millis;
        this.endAt = SystemClock.elapsedRealtime() + millis;
        this.listener = listener;
        invalidate();
        // The first tick comes after the smaller of TICK and millis, so a 150 ms count finishes at
        // 150 ms, not 200. A count of 0 finishes on the next loop pass.
        postDelayed(tick, Math.min(TICK, millis));
    }

    /**
     * Stops without telling the listener.
     */
    public void cancel() {
        removeCallbacks(tick);
        endAt = 0;
        listener = null;
        invalidate();
    }

    public boolean isCounting() {
        return endAt != 0;
    }

    public long getRemaining() {
        return endAt == 0 ? 0 : Math.max(0, endAt - SystemClock.elapsedRealtime());
    }

    public int getRemainingSeconds() {
        // Rounds up, so 1001 ms shows 2, 1000 ms shows 1, and 1 ms still shows 1 until the end.
        return (int) ((getRemaining() + 999) / 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the tick removed, a detached view never calls onFinish. endAt and the listener are
        // left as they are.
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by the stroke width, because a stroke is drawn centred on its path and
        // would otherwise be clipped at the edges.
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc shrinks with the remaining time: with total 10000 and 2500 left, the sweep is 90
        // degrees, drawn clockwise from the top (-90).
        float sweep = total <= 0 ? 0 : 360f * getRemaining() / total;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the digits vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(getRemainingSeconds()), getWidth() / 2f, y, textPaint);
    }
}
