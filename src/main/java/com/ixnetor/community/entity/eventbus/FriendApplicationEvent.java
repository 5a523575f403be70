/*
 * Holds only an int type code, assigned by the single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class FriendApplicationEvent {
	public FriendApplicationEvent(int type) {
		this.type = type;
	}
	public int type;
}
