/*
 * Wraps one int eventType code assigned in its constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class UpdateAccountEvent {
    public int eventType;
    public UpdateAccountEvent(int eventType) {
        super();
        this.eventType = eventType;
    }
}
