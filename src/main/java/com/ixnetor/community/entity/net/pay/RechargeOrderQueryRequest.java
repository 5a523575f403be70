/*
 * Adds no members of its own; all its data comes from BaseBean.
 */
package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

public class RechargeOrderQueryRequest extends BaseBean {
}
