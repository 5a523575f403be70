/*
 * Holds a single int type code passed to the constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class PayEvent {
    public int type;

    public PayEvent(int type) {
        super();
        this.type = type;
    }
}
