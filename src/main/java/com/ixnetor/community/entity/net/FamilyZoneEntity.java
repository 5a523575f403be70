/*
 * Describes a family zone screen. isapply and ismyfamily give the viewer's relation to the family,
 * and a DataEntity holds the family's name, level type, notice, counters, currency amounts and
 * three progress pairs. isapply and ismyfamily are the only fields with setters, so callers can
 * change the viewer's state in place while the family data stays as received. The static values
 * name the numbers those two fields are compared with.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class FamilyZoneEntity extends BaseBean {
    /*显示按钮
                -1-退出，其他都加入*/
    public static  int APPLY_STATE_DEFAULT=0;
    public static  int APPLY_STATE_JOIN_APPLYING=1;
    public static  int APPLY_STATE_EXIT_APPLYING=-1;


    /*ismyfamily
                0-不是我的公会，1-是我的公会成员，2-是我的公会族长*/
    public static  int IS_MY_FAMILY_NONE=0;
    public static  int IS_MY_FAMILY_MEMBER=1;
    public static  int IS_MY_FAMILY_BOSS=2;
    /**
     * Viewer's current apply state, expected to be one of the APPLY_STATE values.
     */
    private int isapply;
    /**
     * Viewer's membership in this family, expected to be one of the IS_MY_FAMILY values.
     */
    private int ismyfamily;

    public int getIsapply() {
        return isapply;
    }

    public void setIsapply(int isapply) {
        this.isapply = isapply;
    }

    public int getIsmyfamily() {
        return ismyfamily;
    }

    public void setIsmyfamily(int ismyfamily) {
        this.ismyfamily = ismyfamily;
    }

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Holds the family's own data. All fields are private with getters only, and the nested counts
     * come as total/curnum pairs.
     */
    public static class DataEntity {
        /**
         * total : 6
         * curnum : 1
         */

        private ActiveEntity active;
        private String notice;
        /*familytype 公会等级 1:普通 2:银牌 3:金牌 4:钻石*/
        private int familytype;
        private String familyname;
        private int addnum;
        private int winnum;
        private int exitnum;
        /**
         * total : 50
         * curnum : 25
         */

        private LivetimeEntity livetime;
        /**
         * gold, copper and silver are separate int amounts, and nothing here converts between
         * them.
         */
        private int gold;
        private int copper;
        private int familyid;
        /**
         * total : 50
         * curnum : 5
         */

        private MembernumEntity membernum;
        private int uid;
        private String activetips;
        private String timetips;
        private String nickname;
        private int silver;
        private String logo;

        public ActiveEntity getActive() {
            return active;
        }

        public String getActivetips() {
            return activetips;
        }

        public int getAddnum() {
            return addnum;
        }

        public int getFamilytype() {
            return familytype;
        }

        public int getCopper() {
            return copper;
        }

        public int getExitnum() {
            return exitnum;
        }

        public int getFamilyid() {
            return familyid;
        }

        public String getFamilyname() {
            return familyname;
        }

        public int getGold() {
            return gold;
        }

        public LivetimeEntity getLivetime() {
            return livetime;
        }

        public String getLogo() {
            return logo;
        }

        public MembernumEntity getMembernum() {
            return membernum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNotice() {
            return notice;
        }

        public int getSilver() {
            return silver;
        }

        public String getTimetips() {
            return timetips;
        }

        public int getUid() {
            return uid;
        }

        public int getWinnum() {
            return winnum;
        }

        /**
         * ActiveEntity, LivetimeEntity and MembernumEntity have the same total/curnum shape but
         * are distinct types, so one cannot be passed where another is expected. A ratio such as
         * curnum 25 of total 50 gives 50%, and callers who divide must guard against a total of 0.
         */
        public static class ActiveEntity {
            private int total;
            private int curnum;

            public int getCurnum() {
                return curnum;
            }

            public int getTotal() {
                return total;
            }
        }

        public static class LivetimeEntity {
            private int total;
            private int curnum;

            public int getCurnum() {
                return curnum;
            }

            public int getTotal() {
                return total;
            }
        }

        public static class MembernumEntity {
            private int total;
            private int curnum;

            public int getCurnum() {
                return curnum;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
