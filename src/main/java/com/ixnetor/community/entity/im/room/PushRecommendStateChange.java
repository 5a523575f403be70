package com.ixnetor.community.entity.im.room;

/**
 * Room push: the recommended family anchor uid started (live 1) or stopped streaming.
 */
public class PushRecommendStateChange extends RoomPacket {
    public int live;
    public int uid;
    public String streamUrl;
}
