/*
 * BaseBean response whose nested DataBean wraps a list of income rows; getData skips that wrapper
 * and returns the list directly.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespUserIncomeBean extends BaseBean {


    private DataBean data;

    /**
     * Returns null when data is missing, and also when data is present but its result list is
     * null, so one null check covers both cases.
     */
    public List<ResultBean> getData() {
        return data == null ? null : data.result;
    }

    public static class DataBean {
        List<ResultBean> result;
    }

    public static class ResultBean {

        private int uid;
        private int diamond;
        private int point;
        private String face;
        private String nickname;
        private int richlevel;
        /**
         * income is a String, while diamond and point are ints, so arithmetic on it needs parsing
         * first.
         */
        private String income;
        private int incometype;
        private String logtime;

        public int getPoint() {
            return point;
        }

        public int getUid() {
            return uid;
        }


        public int getDiamond() {
            return diamond;
        }


        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRichlevel() {
            return richlevel;
        }

        public String getIncome() {
            return income;
        }

        public int getIncometype() {
            return incometype;
        }

        public String getLogtime() {
            return logtime;
        }

    }
}
