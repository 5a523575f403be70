/*
 * BaseBean response listing per-day income rows, each with a live total, a pay total and a date
 * label. The getters pass values through unchanged, so any summing across days is done by the
 * callers.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespInviteIncomeBillBean extends BaseBean {

    /**
     * data : [{"livetotal":0,"logtime":"04-07","paytotal":0},{"livetotal":0,"logtime":"04-06","paytotal":0},{"livetotal":3,"logtime":"04-05","paytotal":0},{"livetotal":0,"logtime":"04-04","paytotal":0},{"livetotal":0,"logtime":"04-03","paytotal":0},{"livetotal":0,"logtime":"04-02","paytotal":0},{"livetotal":0,"logtime":"04-01","paytotal":0},{"livetotal":0,"logtime":"03-31","paytotal":0},{"livetotal":0,"logtime":"03-30","paytotal":0},{"livetotal":0,"logtime":"03-29","paytotal":0},{"livetotal":0,"logtime":"03-28","paytotal":0},{"livetotal":0,"logtime":"03-27","paytotal":0},{"livetotal":0,"logtime":"03-26","paytotal":0},{"livetotal":0,"logtime":"03-25","paytotal":0},{"livetotal":0,"logtime":"03-24","paytotal":0},{"livetotal":0,"logtime":"03-23","paytotal":0},{"livetotal":0,"logtime":"03-22","paytotal":0},{"livetotal":0,"logtime":"03-21","paytotal":0},{"livetotal":0,"logtime":"03-20","paytotal":0},{"livetotal":0,"logtime":"03-19","paytotal":0}]
     * state : 0
     * content : 成功
     */

    private List<DataBean> data;

    /**
     * Returned by reference; null when the response had no data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * livetotal : 0 直播收益
         * logtime : 04-07 日期
         * paytotal : 0 充值收益
         */

        private int livetotal;
        /**
         * The date is a month-day string with no year, so sorting or comparing rows needs parsing.
         * As strings, "03-31" sorts before "04-01" only within one year, and "12-31" sorts after
         * "01-01".
         */
        private String logtime;
        private int paytotal;

        public int getLivetotal() {
            return livetotal;
        }

        public String getLogtime() {
            return logtime;
        }

        public int getPaytotal() {
            return paytotal;
        }

    }
}
