/*
 * Carries one public int type field that the constructor sets.
 */
package com.ixnetor.community.entity.eventbus;

public class FriendEvent {
	public FriendEvent(int type) {
		this.type = type;
	}
	public int type;
}
