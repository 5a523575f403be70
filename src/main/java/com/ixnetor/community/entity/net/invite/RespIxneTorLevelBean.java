/*
 * BaseBean response holding one DataBean of invitation-level progress: the current level, invite
 * counts, and the totals tied to upgrading. Each value is a plain int passed through its getter,
 * with no derived fields.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.common.base.BaseBean;

public class RespIxneTorLevelBean extends BaseBean {


    /**
     * data : {"total":59999,"point":2,"invlevel":1,"neednum":400,"needupgrade":2,"upgradenums":400,"totalpoint":4,
     * "needpoint":400}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No getter combines fields, so progress figures such as the invites still needed are read as
     * sent, not calculated from totalpoint and neednum.
     */
    public static class DataBean {
        /**
         * total : 59999  累计亚值
         * point : 2  天内邀请数
         * invlevel : 1   当前等级
         * neednum : 400      需要累计邀请数升级
         * needupgrade : 2   累计提升等级
         * upgradenums : 400  升级累计的邀请数
         * totalpoint : 4    累计邀请数
         * needpoint : 400
         */

        private int total;
        private int point;
        private int invlevel;
        private int neednum;
        private int needupgrade;
        private int upgradenums;
        private int totalpoint;
        private int needpoint;

        public int getUpgradenums() {
            return upgradenums;
        }

        public int getInvlevel() {
            return invlevel;
        }

        public int getPoint() {
            return point;
        }

        public int getNeednum() {
            return neednum;
        }

        public int getTotal() {
            return total;
        }


        public int getNeedupgrade() {
            return needupgrade;
        }

        public int getNeedpoint() {
            return needpoint;
        }

        public int getTotalpoint() {
            return totalpoint;
        }


    }
}
