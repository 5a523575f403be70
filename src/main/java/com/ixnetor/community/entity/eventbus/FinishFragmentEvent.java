/*
 * Wraps one int type code passed in through its constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class FinishFragmentEvent {
    public FinishFragmentEvent(int type) {
        this.type = type;
    }
    public int type;
}
