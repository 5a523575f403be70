/*
 * BaseBean response whose data field holds a list of UserEntity rows, returned by reference.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ZoneGetFenSiListEntity extends BaseBean {


    private List<UserEntity> data;

    public List<UserEntity> getData() {
        return data;
    }

}
