/*
 * Carries a single int type code, set once through the constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class BanMoveEvent {
	public int type;

	public BanMoveEvent(int type) {
		super();
		this.type = type;
	}

}
