package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * The answer of a register that also logs in (the invited one-key register): the new account's uid
 * and token.
 */
public class RespRegister extends BaseBean {
    public String uid;
    public String token;

    /**
     * The same answer as a login answer, so the login chain can go on with it.
     */
    public RespLogin toLoginBean() {
        RespLogin login = new RespLogin();
        login.code = code;
        login.msg = msg;
        login.uid = uid;
        login.token = token;
        return login;
    }
}
