/*
 * Adds one public md5 string to BaseHotDataBean for gift-count hot data.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

public class GiftCountHotData extends BaseHotDataBean {
    public String md5;
}
