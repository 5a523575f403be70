/*
 * BaseBean response for an invitation earnings page: a DataBean with daily, monthly and overall
 * income totals, the invitation level, point, three share ratios and the inviting person. Values
 * are plain ints read through getters; nothing here converts the ratios or sums the totals.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.common.base.BaseBean;

public class RespTreasurePageBean extends BaseBean {


    /**
     * data : {"total":0,"montotal":0,"diamond":60000,"daytotal":0,"invlevel":0,
     * "person":{...},"point":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total : 0 //分成收入
         * montotal : 0 月收益
         * diamond : 60000 亚值返佣比例
         * daytotal : 0 日收益
         * invlevel : 0 邀请等级
         * person : 邀请人
         * point : 0
         */

        private int total;
        private int montotal;
        /**
         * Kept as a whole int; the class applies no scaling to it.
         */
        private int diamond;
        private int daytotal;
        private int invlevel;
        private int point;
        private int dirinviteradio; // 直接邀请流水比例
        private int invitesonradio; // 间接邀请流水比例 儿子
        private int anchorradio;// 间接邀请流水比例 孙子
        /**
         * Exposed through getReferee, not through a getter named after the field, so search for
         * getReferee when tracing who invited this user.
         */
        private RefereeBean person;

        public int getDirinviteradio() {
            return dirinviteradio;
        }

        public int getInvitesonradio() {
            return invitesonradio;
        }

        public int getAnchorradio() {
            return anchorradio;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getTotal() {
            return total;
        }

        public int getInvlevel() {
            return invlevel;
        }

        public int getMontotal() {
            return montotal;
        }

        public int getDaytotal() {
            return daytotal;
        }


        /**
         * Returns the person field, which is null when the response had no inviter.
         */
        public RefereeBean getReferee() {
            return person;
        }

        public int getPoint() {
            return point;
        }

        /**
         * The inviting user's profile: id, face, nickname and rich level, read only.
         */
        public static class RefereeBean {
            /**
             * face : 头像
             * richlevel : 1 土豪等级
             */

            private int userid;
            private String face;
            private String nickname;
            private int richlevel;

            public String getFace() {
                return face;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUserid() {
                return userid;
            }

            public int getRichlevel() {
                return richlevel;
            }

        }
    }
}
