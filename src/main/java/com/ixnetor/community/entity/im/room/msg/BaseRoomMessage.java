/*
 * Base room packet that carries a numeric id and type. It also holds a shared level-icon pixel
 * size and a check, read from the current user config, that decides whether ZHAI-level badges may
 * be drawn.
 */
package com.ixnetor.community.entity.im.room.msg;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.entity.im.room.RoomPacket;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.UserConfigHelper;

public class BaseRoomMessage extends RoomPacket {
    public int id;
    public int type;

    @Override
    public String toString() {
        return "BaseRoomMessage{" +
                "id=" + id +
                ", type=" + type +
                '}';
    }

    /**
     * Static, so it is computed once from 15 dp when the class loads and shared by every message.
     */
    public static int mLevelIconSize = DensityUtil.dip2px(15);

    /**
     * Returns true when no config is loaded or its showinvlevel flag equals 1; any other flag
     * value gives false.
     */
    protected boolean showZhaiLevel() {
        RespUserConfig currentUserConfig = UserConfigHelper.getInstance()
                .getConfig();
        if (currentUserConfig == null || currentUserConfig.showinvlevel == 1) return true;
        return false;
    }
}
