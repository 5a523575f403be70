/*
 * Result of sending a red packet: the packet id and the user's updated coin balance.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespSendHongbao extends BaseBean {

    public String bonusid;
    /**
     * The balance sits at cv.changed.coin, so each level may be null and needs checking on the way
     * down.
     */
    public CvEntity cv;


    public static class CvEntity {
        public ChangedEntity changed;

        public static class ChangedEntity {
            public int coin;
        }
    }
}
