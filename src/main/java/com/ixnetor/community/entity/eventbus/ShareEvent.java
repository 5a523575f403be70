/*
 * Holds a single int eventType given at construction time.
 */
package com.ixnetor.community.entity.eventbus;

public class ShareEvent {
    public int eventType;

    public ShareEvent(int eventType) {
        this.eventType = eventType;
    }
}
