package com.ixnetor.community.service;

import android.content.Context;

/**
 * Brings calls to the call screen: incoming ones, and where my own calls were placed from.
 */
public class CallReceiver {
    /** setCallFromPosition: placed from a user's zone page. */
    public static final int FROM_ZONE = 1;
    /** setCallFromPosition: placed from the chat (or the call offer). */
    public static final int FROM_CHAT = 2;

    private static CallReceiver instance;
    private int callFromPosition;

    public static synchronized CallReceiver getInstance() {
        if (instance == null) {
            instance = new CallReceiver();
        }
        return instance;
    }

    public void setCallFromPosition(int position) {
        callFromPosition = position;
    }

    /**
     * fromUid calls me (type "voice" or "video") on the order preId: the call screen rings.
     */
    public void onReceiveCall(Context context, String fromUid, String type, int preId) {
        callFromPosition = 0;
        CallService.start(context, "video".equals(type) ? CallService.ACTION_RECEIVE_VIDEO : CallService.ACTION_RECEIVE_VOICE,
                fromUid, type, false, 0);
    }
}
