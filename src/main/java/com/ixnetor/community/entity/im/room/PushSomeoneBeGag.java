/*
 * Declares no fields, so only its RoomPacket base data is carried.
 */
package com.ixnetor.community.entity.im.room;

public class PushSomeoneBeGag extends RoomPacket {

	/**
	 * 有人被主播/副管理 禁言
	 */
}
