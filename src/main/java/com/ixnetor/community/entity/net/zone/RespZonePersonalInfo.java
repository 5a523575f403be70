package com.ixnetor.community.entity.net.zone;

import com.ixnetor.common.base.BaseBean;

/**
 * The personal part of a zone: how many friends the user has, the constellation and the mood line.
 */
public class RespZonePersonalInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int friendnum;
        private String constellation;
        private String mood;

        public int getFriendnum() {
            return friendnum;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getMood() {
            return mood;
        }
    }
}
