package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Room red packet settings: whether sending is open and the amounts and counts offered.
 */
public class RespHongbaoConfig extends BaseBean {
    public HongbaoConfig config;

    public static class HongbaoConfig {
        /**
         * 1 when red packets can be sent in rooms.
         */
        public int isopen;
        /**
         * Seconds a sent red packet waits before it can be grabbed.
         */
        public int waittime;
        /**
         * Seconds a red packet can be grabbed.
         */
        public int time;
        /**
         * The diamond sums offered.
         */
        public List<Integer> diamonds;
        /**
         * The packet counts offered.
         */
        public List<Integer> nums;
    }
}
