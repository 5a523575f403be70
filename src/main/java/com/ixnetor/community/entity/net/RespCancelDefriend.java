package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Answer to putting a friend on the blacklist or taking them off it. After taking them off, setid
 * is the friend set the friend is back in.
 */
public class RespCancelDefriend extends BaseBean {
    public String setid;
}
