package com.ixnetor.community.entity.im.room;

/**
 * Room push: a red packet can be grabbed, in this room or in the room roomid.
 */
public class PushHongbaoAvailable extends RoomPacket {

    public int roomid;
    /**
     * The red packet's key, passed back when grabbing it; "-1000" is a placeholder key.
     */
    public String key;
    public String nickname;
    public String face;
    public int num;
    /**
     * Empty for packets built from the red packet list request.
     */
    public String msgid;
}
