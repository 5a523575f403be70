/*
 * Response bean carrying a list of recommended anchors, each with profile fields exposed only
 * through getters.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class GetReconmmendAnchorList extends BaseBean {

    private List<AnchorEntity> list;

    /**
     * Returns null when the response had no list.
     */
    public List<AnchorEntity> getList() {
        return list;
    }

    public static class AnchorEntity {
        private String addr;
        private int age;
        private String face;
        private int level;
        private String nickname;
        private int sex;
        /**
         * uid is an int here, unlike the String uids in Friend and Account.
         */
        private int uid;

        public String getAddr() {
            return addr;
        }

        public int getAge() {
            return age;
        }

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }
    }
}
