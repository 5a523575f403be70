/*
 * Animates DOTS dots in a row, one fully white and the others translucent white, moving the bright
 * one on every STEP ms through a runnable that reposts itself. The loop runs only while the view
 * is attached and shown. update() is called on attach and on every visibility change of this view
 * or an ancestor, and it starts or stops the loop. The running flag keeps the runnable from being
 * posted twice, and detaching always removes the pending step.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Waiting dots: a row of dots lit one after the other while the bar is shown.
 */
public class WaitingBar extends View {
    private static final int DOTS = 3;
    private static final long STEP = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // With DOTS at 3, lit goes 0, 1, 2, 0, …; the modulo keeps it a valid dot index.
            lit = (lit + 1) % DOTS;
            invalidate();
            // Reposting itself means a single post keeps the loop alive until
            // removeCallbacks(step) is called.
            postDelayed(this, STEP);
        }
    };

    public WaitingBar(Context context) {
        super(context);
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wanted size is DOTS × 12dp by 8dp, so 36dp × 8dp, or 72 × 16 px at density 2;
        // resolveSize lets an exact or at-most spec from the parent override it.
        int width = resolveSize((int) (DOTS * 12 * density), widthMeasureSpec);
        int height = resolveSize((int) (8 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        // Each dot gets a cell of a third of the width, and the radius is a third of the smaller
        // of cell width and height: at 72 × 16 px the cell is 24 px and the radius about 5.3 px.
        float radius = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
        running = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        update();
    }

    private void update() {
        // isShown() also needs every ancestor to be visible, so hiding a parent stops the loop as
        // well.
        boolean shown = isAttachedToWindow() && isShown();
        if (shown && !running) {
            running = true;
            // lit is not reset here, so after a pause the lit dot moves on from where it stopped.
            postDelayed(step, STEP);
        } else if (!shown && running) {
            running = false;
            removeCallbacks(step);
        }
    }
}
