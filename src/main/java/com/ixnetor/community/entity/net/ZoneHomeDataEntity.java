/*
 * BaseBean response wrapping one ZoneDataEntity profile in its data field, which is null until
 * filled.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class ZoneHomeDataEntity extends BaseBean {

    private ZoneDataEntity data;

    public ZoneDataEntity getData() {
        return data;
    }



}
