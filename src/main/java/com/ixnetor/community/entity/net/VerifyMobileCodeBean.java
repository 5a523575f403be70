package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * function:验证用户输入的验证码是否正确
 */

public class VerifyMobileCodeBean extends BaseBean {
}
