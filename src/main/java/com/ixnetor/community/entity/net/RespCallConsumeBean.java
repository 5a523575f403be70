/*
 * Holds a long diamond balance and an int checkpay flag. The getter is spelled getCheckPay while
 * the field is checkpay.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespCallConsumeBean extends BaseBean {


    /**
     * diamond : 0
     * checkpay : 1
     */

    private long diamond;
    private int checkpay;

    public long getDiamond() {
        return diamond;
    }

    public int getCheckPay() {
        return checkpay;
    }
}
