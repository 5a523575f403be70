/*
 * Adds a room id and a room key to the shared push fields.
 */
package com.ixnetor.community.entity.im.msgpush;

public class PushAnchorLiveBean extends BasePushBean {
	public int roomId;
	public String roomkey;

}
