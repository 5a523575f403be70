/*
 * Lists the red packets that can be grabbed in voice rooms. Each ListBean can be converted into a
 * PushHongbaoAvailable.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;

import java.util.List;

/** 语音房间可抢红包 */
public class RespHongbaoList extends BaseBean {


    /**
     * title : 主播接力
     * rkey : 24054811
     * room : 123329
     */

    public List<ListBean> list;

    public static class ListBean {
        public String title;
        public String face;
        public String nickname;
        public String rkey;
        public int room;
        public int diamond;
        public int num;
        public int rtype;

        /**
         * Copies room, rkey, nickname, face and num into a new push object. title, diamond and
         * rtype are left out of the copy.
         */
        public PushHongbaoAvailable transToPushHongbao() {
            PushHongbaoAvailable push = new PushHongbaoAvailable();
            push.roomid = room;
            push.key = rkey;
            push.nickname = nickname;
            push.face = face;
            push.num = num;
            return push;
        }
    }


}
