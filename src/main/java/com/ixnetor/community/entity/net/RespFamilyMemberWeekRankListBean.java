/*
 * Lists family members' weekly ranks. Each DataEntity carries bonds, rank, rankchange, nickname,
 * face, timelevel, richlevel and uid, all read through getters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespFamilyMemberWeekRankListBean extends BaseBean {


    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * bonds : 10094
         * rank : 2
         * rankchange : 0
         * uid : 116
         * timelevel : 1
         * richlevel : 1
         */

        private String bonds;
        private int rank;
        private int rankchange;
        private String nickname;
        private String face;
        private int timelevel;
        private int richlevel;
        private int uid;

        public String getBonds() {
            return bonds;
        }

        public int getRank() {
            return rank;
        }

        public int getRankchange() {
            return rankchange;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getTimelevel() {
            return timelevel;
        }

        public int getRichlevel() {
            return richlevel;
        }

        public int getUid() {
            return uid;
        }
    }
}
