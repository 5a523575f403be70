package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * Shows how long something has run (mm:ss, h:mm:ss past an hour) and tells it in seconds.
 */
public class TimeChronometer extends Chronometer {
    private boolean running;
    private long stoppedSeconds;

    public TimeChronometer(Context context) {
        super(context);
    }

    public TimeChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from now.
     */
    public void startCount() {
        setBase(SystemClock.elapsedRealtime());
        running = true;
        start();
    }

    /**
     * Stops counting; the time shown stays.
     */
    public void stopCount() {
        if (running) {
            stoppedSeconds = runSeconds();
            running = false;
        }
        stop();
    }

    /**
     * Whole seconds counted (frozen after stopCount, 0 before startCount).
     */
    public long getSeconds() {
        return running ? runSeconds() : stoppedSeconds;
    }

    /**
     * The count as shown: mm:ss, or h:mm:ss past an hour.
     */
    public String getTimeText() {
        return format(getSeconds());
    }

    public static String format(long seconds) {
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private long runSeconds() {
        return Math.max(0, (SystemClock.elapsedRealtime() - getBase()) / 1000);
    }
}
