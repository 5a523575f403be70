/*
 * Like response with no fields beyond those inherited from BaseBean.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespSendLike extends BaseBean {
}
