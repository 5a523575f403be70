/*
 * BaseBean response with no fields of its own beyond BaseBean.
 */
package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.common.base.BaseBean;

public class RespRemoveFamilyGroupMember extends BaseBean {
}
