/*
 * Holds an int type code supplied at construction and nothing else.
 */
package com.ixnetor.community.entity.eventbus;

public class CallComingEvent {

	public CallComingEvent(int type) {
		this.type = type;
	}

	public int type;
}
