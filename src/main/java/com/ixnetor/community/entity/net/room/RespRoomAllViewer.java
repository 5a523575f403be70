package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.RoomUser;

import java.util.List;

/**
 * One page of the users in a room.
 */
public class RespRoomAllViewer extends BaseBean {
    public List<RoomUser> users;
}
