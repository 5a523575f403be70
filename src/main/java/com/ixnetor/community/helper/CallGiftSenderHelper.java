package com.ixnetor.community.helper;

import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.util.CallSendGiftCalculateTimeUtils;

/**
 * Counts the combos of the gifts I send in the current call.
 */
public class CallGiftSenderHelper {
    private static CallGiftSenderHelper instance;

    private int comboGid = -1;
    private int combo;

    public static synchronized CallGiftSenderHelper instance() {
        if (instance == null) {
            instance = new CallGiftSenderHelper();
        }
        return instance;
    }

    /**
     * count of the gift were sent: the combo number reached (count when a new combo starts).
     */
    public synchronized int onGiftSent(ResourceGiftBean gift, int count) {
        boolean continues = CallSendGiftCalculateTimeUtils.instance().sendAndCheckCombo(gift.gid);
        if (continues && comboGid == gift.gid) {
            combo += count;
        } else {
            comboGid = gift.gid;
            combo = count;
        }
        return combo;
    }

    public synchronized void reset() {
        comboGid = -1;
        combo = 0;
    }
}
