/*
 * A holder for one int type code assigned at construction.
 */
package com.ixnetor.community.entity.eventbus;

public class MessageReadEvent {
	public int type;
	
	public MessageReadEvent(int type) {
		super();
		this.type = type;
	}

}
