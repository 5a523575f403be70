package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * The version check: whether a newer version than the one sent exists, and where to get it.
 */
public class RespCheckUpdate extends BaseBean {
    /** 1 when a newer version exists. */
    public int needUpdate;
    /** 1 when the newer version must be installed before the app can be used. */
    public int force;
    public int versionCode;
    public String versionName;
    public String content;
    public String url;
}
