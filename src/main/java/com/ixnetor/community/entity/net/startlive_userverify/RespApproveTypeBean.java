/*
 * Approval type response whose single result field encodes the verification state.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespApproveTypeBean  extends BaseBean {

    public int result;//0 已认证,1未实名,2本地未认证,3支付宝认证中
}
