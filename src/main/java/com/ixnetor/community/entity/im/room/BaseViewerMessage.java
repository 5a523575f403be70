/*
 * Adds sender nickname, uid, sex and two level fields to a room message; invlevel starts at 0.
 */
package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.im.room.msg.BaseRoomMessage;

public class BaseViewerMessage extends BaseRoomMessage {
    public String nickname;
    public int uid;
    public int level;
    public int sex;
    public int lev;
    public int invlevel = 0;
}
