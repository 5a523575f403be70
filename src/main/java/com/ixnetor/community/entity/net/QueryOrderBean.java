/*
 * Carries two ints from an order query, richlevel and time. Being primitives, both read 0 if never
 * assigned.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class QueryOrderBean extends BaseBean {


    /**
     * richlevel : 0
     * time : 0
     */

    private int richlevel;
    private int time;

    public int getRichlevel() {
        return richlevel;
    }

    public int getTime() {
        return time;
    }
}
