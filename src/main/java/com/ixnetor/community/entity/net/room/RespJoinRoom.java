/*
 * Response to joining a room. It holds combo gift timings, the room's users, room details, a rich
 * value, and an end-of-live result that can be turned into an EndLive message.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.RoomUser;

import java.util.List;

public class RespJoinRoom extends BaseBean {

	public List<CdGiftResult> cdgift;// 连击信息,时间和礼物id
	public List<RoomUser> users;
	public EnterRoomResult room;
	public EndliveResult result;
	public Integer rich;

	public List<CdGiftResult> getCdgift() {
		return cdgift;
	}

	public static class CdGiftResult {// 连击信息
		public int time;
		private int gid;

		public int getGid() {
			return gid;
		}

	}

	public static class EndliveResult extends BaseBean {
		public boolean liked;
		public int looknum;
		public String nickname;
		public String face;
		public int cause;

		/**
		 * Copies the end-of-live fields into a new EndLive, stamps it with the given room id and
		 * adds msg inherited from BaseBean; the inherited code is not copied.
		 */
		public EndLive transToEndLive(int roomID) {
			EndLive endliveProto = new EndLive();
			endliveProto.liked = liked;
			endliveProto.looknum = looknum;
			endliveProto.nickname = nickname;
			endliveProto.face = face;
			endliveProto.cause = cause;
			endliveProto.roomId = roomID;
			endliveProto.msg = msg;
			return endliveProto;
		}
	}

}
