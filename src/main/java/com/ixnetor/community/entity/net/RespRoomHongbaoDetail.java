/*
 * Detail of a room red packet: its title and the users who received a share.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespRoomHongbaoDetail extends BaseBean {

    public String title;
    public List<GetterUser> info;

    public static class GetterUser {
        public String face;
        /**
         * The amount received is kept as a String, not a number.
         */
        public String num;
        public int level;
        public String nickname;
    }

}
