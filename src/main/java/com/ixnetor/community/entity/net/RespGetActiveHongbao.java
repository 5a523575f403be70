/*
 * Carries a public int num and a nested cv whose only field is a diamond balance.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespGetActiveHongbao extends BaseBean {

    /**
     * num : 80
     * cv : {"diamond":6566}
     */

    public int num;

    public CvEntity cv;

    public static class CvEntity {
        /**
         * diamond : 6566
         */

        public int diamond;
    }
}
