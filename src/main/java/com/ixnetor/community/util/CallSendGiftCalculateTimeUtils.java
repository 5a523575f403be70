package com.ixnetor.community.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the gifts sent in the current call: a gift sent again within COMBO_WINDOW of the last one
 * of the same kind continues its combo.
 */
public class CallSendGiftCalculateTimeUtils {
    public static final long COMBO_WINDOW = 3000;
    private static CallSendGiftCalculateTimeUtils instance;

    private final Map<Integer, Long> lastSent = new HashMap<>();

    public static synchronized CallSendGiftCalculateTimeUtils instance() {
        if (instance == null) {
            instance = new CallSendGiftCalculateTimeUtils();
        }
        return instance;
    }

    /**
     * Records a send of gift gid now; true when it continues the combo of the previous send.
     */
    public synchronized boolean sendAndCheckCombo(int gid) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastSent.put(gid, now);
        return last != null && now - last <= COMBO_WINDOW;
    }

    public synchronized void reset() {
        lastSent.clear();
    }
}
