package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Who grabbed what from one red packet.
 */
public class RespHongbaoDetailList extends BaseBean {
    public Info info;
    public List<ListBean> list;

    public static class Info {
        /**
         * The sender's nickname.
         */
        public String title;
        /**
         * What the current user grabbed (0: nothing).
         */
        public int getnum;
        /**
         * Number of shares.
         */
        public int num;
        /**
         * The packet's sum in diamonds.
         */
        public int diamond;
        /**
         * The sender's face.
         */
        public String face;
    }

    public static class ListBean {
        public String face;
        public String nickname;
        public int num;
    }
}
