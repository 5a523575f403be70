package com.ixnetor.community.entity.im.room;

/**
 * Room packet carrying the stream state. Its values are listed on the field.
 */
public class LiveStateChange extends RoomPacket {

    /**
     * 直播流状态:
     * 0 = 流暂停
     * 1 = 流开始
     * 2= 流中断提示 （有时会出现网络切换或短暂网络抖动会自动恢复，客户端需要这样显示UI提示“视频中断，尝试重连”等类似UI）
     * 3= 流中断提示恢复 （有时会出现网络切换或短暂网络抖动会自动恢复，客户端需要这样显示UI提示“视频重连中。。。”等类似UI）
     */
    public int state;//视频状态
}
