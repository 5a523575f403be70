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
         * The diamond sums offered.
         */
        public List<Integer> diamonds;
        /**
         * The packet counts offered.
         */
        public List<Integer> nums;
    }
}
