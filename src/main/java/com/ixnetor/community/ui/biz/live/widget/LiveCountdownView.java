/*
 * Counts down 3, 2, 1 as text, one second per number: each number zooms from double size to normal
 * while fading. After 1 it hides and tells the listener. Each step's animation, when it ends
 * without being cancelled, starts the next step; current holds the running set so cancel can stop
 * the chain.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The 3, 2, 1 shown before the anchor's live starts; the listener hears when it has run out.
 */
public class LiveCountdownView extends android.support.v7.widget.AppCompatTextView {

    public static final int FROM = 3;
    public static final long STEP_MS = 1000;

    public interface CountdownFinishListener {
        void onCountdownFinish();
    }

    private CountdownFinishListener listener;
    private AnimatorSet current;

    public LiveCountdownView(Context context) {
        this(context, null);
    }

    public LiveCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public LiveCountdownView setCountdownFinishListener(CountdownFinishListener listener) {
        this.listener = listener;
        return this;
    }

    public void startAnimation() {
        // Stops any running chain first, so a second start does not run two countdowns side by
        // side.
        cancel();
        setVisibility(VISIBLE);
        step(FROM);
    }

    /**
     * Value 0 ends the chain; with FROM at 3 that comes after three animations, about 3 s after
     * startAnimation.
     */
    private void step(final int value) {
        if (value == 0) {
            setVisibility(GONE);
            current = null;
            if (listener != null) {
                listener.onCountdownFinish();
            }
            return;
        }
        setText(String.valueOf(value));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 2f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 2f, 1f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f));
        set.setDuration(STEP_MS);
        set.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet.cancel also calls onAnimationEnd, so this flag keeps a cancelled step
            // from starting the next one and from firing the finish listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    step(value - 1);
                }
            }
        });
        current = set;
        set.start();
    }

    public void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so the listener is not called after the view leaves the window.
        cancel();
        super.onDetachedFromWindow();
    }
}
