/*
 * Pairs an int type code with a payload typed only as Object.
 */
package com.ixnetor.community.entity.eventbus;

public class NotifyEvent {
	public int type;
	public Object data;

	public NotifyEvent(int type, Object data) {
		this.type = type;
		this.data = data;
	}
}
