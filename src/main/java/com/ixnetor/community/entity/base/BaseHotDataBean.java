package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

/**
 * Base of the "hot data" responses (banner, level, gift count, expression, recharge) that are kept
 * as JSON in the settings store between starts.
 */
public class BaseHotDataBean extends BaseBean {

    /**
     * The app version code that fetched this data, stored with the cached copy.
     */
    public int hotDataVersion;
}
