/*
 * BaseBean response carrying a single long time value, read through getTime.
 */
package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.common.base.BaseBean;

public class RespApplyQuitFamilyEntity extends BaseBean {


    private long time;

    public long getTime() {
        return time;
    }

}
