/*
 * BaseBean subclass with no fields or methods of its own.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

public class ForgetPwdRequest extends BaseBean {
}
