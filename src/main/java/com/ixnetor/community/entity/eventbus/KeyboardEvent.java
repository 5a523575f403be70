package com.ixnetor.community.entity.eventbus;

/**
 * Posted when the soft keyboard opens or closes.
 */
public class KeyboardEvent {
    public boolean keyboardShowing;

    public KeyboardEvent(boolean keyboardShowing) {
        this.keyboardShowing = keyboardShowing;
    }
}
