/*
 * Carries the viewer's online level progress (curexp, nextexp, lastexp, mylev, myrank, hour)
 * together with a ranked list of users. Its RanklistEntity rows are reused by MyOnLineRankEntity.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class OnLineLevelRankEntity extends BaseBean {


    /**
     * curexp : 440
     * nextexp : 25840.0
     * lastexp : 42.0
     * mylev : 2
     * myrank : 6
     * hour : 3
     */

    private double curexp;
    private double nextexp;
    private double lastexp;
    private int mylev;
    private int myrank;
    /**
     * hour is a String, not a number, so callers must parse it before doing any arithmetic.
     */
    private String hour;
    private List<RanklistEntity> ranklist;

    public double getCurexp() {
        return curexp;
    }

    public double getNextexp() {
        return nextexp;
    }

    public double getLastexp() {
        return lastexp;
    }

    public int getMylev() {
        return mylev;
    }

    public int getMyrank() {
        return myrank;
    }

    public String getHour() {
        return hour;
    }

    public List<RanklistEntity> getRanklist() {
        return ranklist;
    }

    /**
     * Each row carries uid, lev, rankId, face, level and nickname. rankId belongs to the row and
     * is separate from the viewer's own myrank above.
     */
    public static class RanklistEntity {
        /**
         * uid : 88
         * lev : 4
         * rankId : 1
         * level : 49
         */

        private int uid;
        private int lev;
        private int rankId;
        private String face;
        private int level;
        private String nickname;

        public String getFace() {
            return face;
        }

        public int getLev() {
            return lev;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRankId() {
            return rankId;
        }

        public int getUid() {
            return uid;
        }

    }
}
