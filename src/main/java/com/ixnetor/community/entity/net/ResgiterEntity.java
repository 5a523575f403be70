/*
 * Adds nothing to BaseBean, so only the inherited response fields are available.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class ResgiterEntity extends BaseBean {}
