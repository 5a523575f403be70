/*
 * Pairs an int type code with the edited name string, both set at construction.
 */
package com.ixnetor.community.entity.eventbus;

//修改昵称
public class ChangeFriendEvent {
	public String mEditName;
	public int type;

	public ChangeFriendEvent(int type, String mEditName) {
		this.mEditName = mEditName;
		this.type = type;
	}

}
