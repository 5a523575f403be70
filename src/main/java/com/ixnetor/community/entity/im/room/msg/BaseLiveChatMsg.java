/*
 * Pairs an integer message type with an untyped payload object for live chat.
 */
package com.ixnetor.community.entity.im.room.msg;

public class BaseLiveChatMsg {
    public int type;
    public Object obj;

    public BaseLiveChatMsg(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
