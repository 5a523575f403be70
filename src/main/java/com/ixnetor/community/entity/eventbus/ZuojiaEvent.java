/*
 * Pairs an int event type code with a payload typed only as Object.
 */
package com.ixnetor.community.entity.eventbus;

public class ZuojiaEvent {
	public int evenType;
	public Object obj;
	public ZuojiaEvent(int evenType, Object obj) {
		super();
		this.evenType = evenType;
		this.obj = obj;
	}
}
