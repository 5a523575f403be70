/*
 * Verification response whose result holds a verification URL and a buzzId.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespZhimaVerify extends BaseBean {//芝麻信用认证

    public Result result;

    public static class Result {
        public String url; //验证地址
        public String buzzId;
    }

}
