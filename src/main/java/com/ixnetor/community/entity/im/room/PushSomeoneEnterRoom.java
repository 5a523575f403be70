/*
 * Carries a user entering a room together with a tips message and a num count; toString also
 * prints the inherited code.
 */
package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.im.room.msg.TipsMsg;

public class PushSomeoneEnterRoom extends RoomPacket {
	public RoomUser user;
	public TipsMsg tips;
	public int num;

	@Override
	public String toString() {
		return "PushSomeoneEnterRoom{" +
				"user=" + user +
				", tips=" + tips +
				", num=" + num +
				", code=" + code +
				'}';
	}
}
