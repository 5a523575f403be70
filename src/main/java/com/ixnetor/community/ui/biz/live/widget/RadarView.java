/*
 * Draws a white ring that shrinks from a full circle to nothing over SWEEP_MS, starting at the
 * top. play builds a fresh animator each time; its updates store the angle in sweep and redraw,
 * and onDraw reads sweep. The listener hears only about a sweep that runs to its end: stop, a new
 * play or detaching from the window cancels the running sweep without reporting it.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring swept once round over SWEEP_MS; the listener hears when the sweep is complete.
 */
public class RadarView extends View {

    public static final long SWEEP_MS = 3000;

    public interface OnSweepCompleteListener {
        void onSweepComplete();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;
    private ValueAnimator animator;
    private OnSweepCompleteListener listener;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSweepCompleteListener(OnSweepCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the sweep again from the top.
     */
    public void play() {
        // Cancelling the previous animator first keeps two animators from writing sweep at once,
        // and its cancel flag keeps it from reporting completion.
        stop();
        // Counts down from 360 to 0, so the drawn arc shrinks; being linear at 3000 ms, the ring
        // loses 12 degrees every 100 ms.
        animator = ValueAnimator.ofFloat(360f, 0f);
        animator.setDuration(SWEEP_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator, so cancelling one sweep cannot silence the next.
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, and this flag
            // tells that end apart from a natural one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onSweepComplete();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isSweeping() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke because the stroke is centred on the oval and would otherwise
        // be clipped by the view's edge; at density 3 the stroke is 12 px and the inset 6 px.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top of the oval, and a positive sweep draws clockwise from there.
        canvas.drawArc(oval, -90, sweep, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the sweep so the animator stops redrawing a detached view; no completion is
        // reported.
        stop();
        super.onDetachedFromWindow();
    }
}
