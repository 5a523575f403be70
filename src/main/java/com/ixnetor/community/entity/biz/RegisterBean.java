package com.ixnetor.community.entity.biz;

import java.io.Serializable;

/**
 * What the register pages collect and hand on: the phone account, its SMS code and password, then
 * the nickname and sex. uuid is the platform uid a login answer of code -10/-11 carries.
 */
public class RegisterBean implements Serializable {
    public String account;
    public String pwd;
    public String smsCode;
    public String nickName;
    public String uuid;
    public int sex = -1;
}
