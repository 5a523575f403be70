/*
 * Adds nothing to BaseBean; only the inherited fields of the base response are read.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class VerifyMobileBindBean extends BaseBean {

}
