/*
 * BaseBean response holding a flat list of invited users directly in data, without the page index
 * and totals that the one-level response carries.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespDirectInviteRankSecondLevelBean extends BaseBean {


    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One user row with uid, face, invitation level, normal level, nickname and diamonds, exposed
     * read only through getters.
     */
    public static class DataEntity {

        private int uid;
        private String face;

        private int invlevel;
        private String nickname;
        private int level;
        private int diamonds;

        public int getDiamonds() {
            return diamonds;
        }

        public String getFace() {
            return face;
        }

        public int getInvlevel() {
            return invlevel;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }
    }
}
