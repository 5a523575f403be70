/*
 * Lists guard entries with a totalpage count. It exposes code and msg through overrides of the
 * BaseBean accessors, which read and write the inherited fields. Each DataEntity carries lev,
 * level, a string uid, face, num, flag and nickname.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class GuardDataListEntity extends BaseBean {

    /**
     * totalpage : 2
     * code : 0
     * msg :
     */
    private int totalpage;
    /**
     * lev : 9
     * uid : 179
     * num : 60
     * flag : 守护圣战蓝钻
     * level : 45
     */

    private List<DataEntity> data;

    /**
     * Reads the inherited code field directly, which compiles only because BaseBean makes it
     * visible to subclasses. The setter and the msg pair below work the same way.
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalpage() {
        return totalpage;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int lev;
        /**
         * uid is a String here while several other beans in this package hold it as an int, so
         * comparing uids across them needs a conversion.
         */
        private String uid;
        private String face;
        private int num;
        private String flag;
        private int level;
        private String nickname;

        public int getLev() {
            return lev;
        }

        public String getUid() {
            return uid;
        }

        public String getFace() {
            return face;
        }

        public int getNum() {
            return num;
        }

        public String getFlag() {
            return flag;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }
    }


}
