package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The user's diamond balance with the recharge orders made, newest first.
 */
public class RespDiamondRecordBean extends BaseBean {

    public int diamond;
    public List<RecordBean> result;

    public static class RecordBean {
        public String orderId;
        /** Diamonds the order buys. */
        public int diamond;
        /** Price in yuan. */
        public int amount;
        /** 1 paid, 0 unpaid. */
        public int state;
        public String logtime;
    }
}
