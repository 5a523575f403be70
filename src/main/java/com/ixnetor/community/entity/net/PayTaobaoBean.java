/*
 * Carries two strings, scheme and url, which can be read through getters only.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class PayTaobaoBean extends BaseBean {


    private String scheme;
    private String url;

    public String getScheme() {
        return scheme;
    }

    public String getUrl() {
        return url;
    }
}
