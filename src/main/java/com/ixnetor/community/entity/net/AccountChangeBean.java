/*
 * Holds one nested cv block of four balances (money, activebonds, diamond, coin) next to what
 * BaseBean carries. There are no setters, so callers only read the values through the getters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class AccountChangeBean extends BaseBean {


    private CvEntity cv;

    public CvEntity getCv() {
        return cv;
    }

    /**
     * The fields are boxed Integer, so an absent value reads as null rather than 0, and callers
     * must check for null before unboxing.
     */
    public static class CvEntity {
        private Integer money;

        private Integer activebonds;

        private Integer diamond;

        private Integer coin;

        public Integer getMoney() {
            return money;
        }

        public Integer getActivebonds() {
            return activebonds;
        }

        public Integer getDiamond() {
            return diamond;
        }

        public Integer getCoin() {
            return coin;
        }
    }
}
