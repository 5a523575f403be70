package com.ixnetor.community.helper.live.filter;

import com.ixnetor.common.util.StringUtils;

/**
 * The PinGuo licence as the live config gives it: whether beauty is on and its key.
 */
public class PGFilterKey {
    private final boolean beautyFilter;
    private final String beautyFilterKey;

    public PGFilterKey(boolean beautyFilter, String beautyFilterKey) {
        this.beautyFilter = beautyFilter;
        this.beautyFilterKey = beautyFilterKey;
    }

    public String getBeautyFilterKey() {
        return beautyFilterKey;
    }

    /**
     * On, and with a key.
     */
    public boolean isBeautyFilter() {
        return beautyFilter && StringUtils.isNotEmpty(beautyFilterKey);
    }
}
