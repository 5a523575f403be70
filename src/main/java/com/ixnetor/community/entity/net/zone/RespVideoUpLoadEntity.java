/*
 * Upload response carrying only downUrl.
 */
package com.ixnetor.community.entity.net.zone;

import com.ixnetor.common.base.BaseBean;

public class RespVideoUpLoadEntity extends BaseBean {

    public String downUrl;

}
