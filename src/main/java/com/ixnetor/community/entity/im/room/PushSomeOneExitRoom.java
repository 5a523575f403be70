/*
 * Reports a user leaving a room; toString prints only uid, not num.
 */
package com.ixnetor.community.entity.im.room;

public class PushSomeOneExitRoom extends RoomPacket {
	public int uid;
	public int num;
	
	@Override
	public String toString() {
		return "PushSomeOneExitRoom{" +
				"uid=" + uid +
				'}';
	}
}
