package com.ixnetor.community.entity.im.room;

/**
 * Room push: num likes arrived.
 */
public class PushLike extends RoomPacket {
    public int num;
}
