/*
 * BaseBean response whose DataEntity holds one page of invited members together with the page
 * index, the member count and the diamond sum. Each member is a ResultEntity with levels,
 * diamonds, a status flag and profile fields. All values are read through getters and keep what
 * was received.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespDirectInviteRankOneLevelBean extends BaseBean {


    /**
     * Null until filled, so callers of getData need a null check before reading page data from it.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * totalperson : 1
         * pageIndex : 1
         * totaldiamond : 4
         */

        private int totalperson; // 成员总数
        /**
         * Taken from the response as sent, not computed locally.
         */
        private int pageIndex; // 页码
        private int totaldiamond; // 总亚值
        private List<ResultEntity> result;

        public int getTotalperson() {
            return totalperson;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getTotaldiamond() {
            return totaldiamond;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * The flag codes noted beside the field are the only status meanings given; no code in
         * this class checks them.
         */
        public static class ResultEntity {

            private int invlevel;// 邀请人等级
            private int flag; // 1：正常  2：已经过期 3: 审核中 4：临时申请列表中已驳回'
            private int diamonds; // 亚值
            private int level;// 普通等级
            private int uid;  //Id
            private String face; //头像
            private String nickname; //昵称

            public int getDiamonds() {
                return diamonds;
            }

            public String getFace() {
                return face;
            }

            public int getFlag() {
                return flag;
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
}
