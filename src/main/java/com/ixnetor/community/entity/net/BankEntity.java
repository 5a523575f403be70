/*
 * Carries a list of bank names as plain strings. getBank returns the stored list itself, and that
 * list is null if never assigned.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class BankEntity extends BaseBean {


    /**
     * bank : ["工商银行","农业银行","中国银行","建设银行","交通银行","邮政银行","招商银行","平安银行","光大银行","中信银行","兴业银行","民生银行","华夏银行","广发银行","上海浦东发展银行","浙商银行","广州农业银行","长沙银行","饶阳农村商业银行"]
     */


    private List<String> bank;


    public List<String> getBank() {
        return bank;
    }

}
