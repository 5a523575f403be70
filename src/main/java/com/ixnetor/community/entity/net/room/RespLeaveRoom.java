/*
 * Response to leaving a room, holding live statistics, plus a converter that merges them with the
 * room identity from an earlier join response into one EndLive.
 */
package com.ixnetor.community.entity.net.room;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.EndLive;

public class RespLeaveRoom extends BaseBean {

	/**
	 * result : {"code":0,"times":342618,"diamond":0,"bonds":0,"looknum":1,"likenum":0,"cause":1,"msg":"ç»“æŸç›´æ’­"}
	 */

	public ResultBean result;

	public static class ResultBean {
		public int times;
		public int diamond;
		public int bonds;
		public int looknum;
		public int likenum;
		public int cause;
		public String msg;
	}

	/**
	 * result must be non-null because its fields are read without a check. respJoinRoom or its
	 * room may be null, and then roomId, nickname and face keep EndLive's defaults.
	 */
	public EndLive transToEndLive(RespJoinRoom respJoinRoom, Bitmap bitmap) {
		EndLive endliveProto = new EndLive();
		endliveProto.code = code;
		endliveProto.times = result.times;
		endliveProto.bonds = result.bonds;
		endliveProto.diamond = result.diamond;
		endliveProto.looknum = result.looknum;
		endliveProto.likenum = result.likenum;
		endliveProto.cause = result.cause;
		endliveProto.msg = result.msg;
		if (respJoinRoom != null && respJoinRoom.room != null) {
			endliveProto.roomId = respJoinRoom.room.roomId;
			endliveProto.nickname = respJoinRoom.room.nickname;
			endliveProto.face = respJoinRoom.room.face;
		}
		// The bitmap is attached as given, so a null bitmap passes straight through.
		endliveProto.loadingbitmap = bitmap;
		return endliveProto;
	}
}
