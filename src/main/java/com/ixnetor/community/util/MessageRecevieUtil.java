package com.ixnetor.community.util;

/**
 * Whether a one-to-one call is in progress; the call pushes act only then. Read both as the field
 * and through isCalling().
 */
public class MessageRecevieUtil {

    private static MessageRecevieUtil instance;

    public volatile boolean isCalling;

    public static synchronized MessageRecevieUtil getInstance() {
        if (instance == null) {
            instance = new MessageRecevieUtil();
        }
        return instance;
    }

    public boolean isCalling() {
        return isCalling;
    }

    public void setCalling(boolean calling) {
        isCalling = calling;
    }
}
