/*
 * Holds a payment order response whose nested result carries the order id and a map of string
 * payment parameters, both read through getters only.
 */
package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

import java.util.Map;

public class PayOrderBean extends BaseBean{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String orderId;
        private Map<String, String> payInfo;

        public String getOrderId() {
            return orderId;
        }

        public Map<String, String> getPayInfo() {
            return payInfo;
        }
    }
}
