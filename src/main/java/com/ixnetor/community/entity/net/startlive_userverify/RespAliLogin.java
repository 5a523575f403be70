/*
 * Login response with no fields beyond those inherited from BaseBean.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespAliLogin extends BaseBean {
}
