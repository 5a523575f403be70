/*
 * Shows the time left in whole seconds with a CountDownTimer and keeps a counting flag in step
 * with it. Only one timer runs at a time, because starting again cancels the previous one first.
 * The text is cleared when the time runs out or when the countdown is stopped; detaching cancels
 * the timer and resets the flag.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ixnetor.community.ui.widget.dialog.listener.OnCountdownFinishListener;

/**
 * The seconds left of a gift's cooldown, over its cell.
 */
public class GiftCountdownView extends android.support.v7.widget.AppCompatTextView {

    private CountDownTimer timer;
    private boolean counting;

    public GiftCountdownView(Context context) {
        this(context, null);
    }

    public GiftCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Counts down currentMs (of totalMs) and tells the listener at zero.
     */
    public void startCountDownTime(final OnCountdownFinishListener listener, long currentMs, long totalMs) {
        if (timer != null) {
            timer.cancel();
        }
        counting = true;
        // Rounds up, so the first value shown is not a second short. For example, 4500 ms shows
        // "5", 1000 shows "1" and 1 shows "1". totalMs is not read.
        setText(String.valueOf((currentMs + 999) / 1000));
        timer = new CountDownTimer(currentMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Only reaching the end calls the listener; stopCountDownTime and detaching cancel
                // the timer without calling it.
                counting = false;
                setText("");
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown, if one runs, without telling its listener, and clears the text.
     */
    public void stopCountDownTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        setText("");
    }

    /**
     * True while counting down.
     */
    public boolean getCountdownState() {
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops any further ticks and the finish callback, so the listener is not told
        // after the view has left the window; the text is left as it was.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
    }
}
