/*
 * Pages friend applications: page and totalPage plus a list of DataEntity entries with profile
 * fields, a reason, gift info and an apply state.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespFriendApplyList extends BaseBean {

    /**
     * page : 1
     * totalPage : 3
     */

    public int page;

    public int totalPage;

    public List<DataEntity> data;

    public static class DataEntity {
        /**
         * age : 17
         * level : 65
         * sex : 1
         * uid : 155
         * state : 1
         */

        public int age;

        public String face;

        public int lev;

        public int level;

        public int sex;
        public String nickname;

        public String constellation;

        public int uid;

        public String reason;

        public int state;//申请状态 0-默认，1-申请中

        public String giftinfo;


        /**
         * Returns nickname unchanged, so a null nickname gives a null title.
         */
        public String getTitleText() {
            return nickname;
        }
    }
}
