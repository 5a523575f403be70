/*
 * BaseBean response with text in data, an int realnameauth value and a phone string, all read only
 * through getters.
 */
package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.common.base.BaseBean;

/**
 * 获取家族协议
 */
public class RespFamilyAgreementEntity extends BaseBean {

    private String data;
    private int realnameauth;
    private String phone;


    public String getData() {
        return data;
    }


    public int getRealnameauth() {
        return realnameauth;
    }


    public String getPhone() {
        return phone;
    }

}
