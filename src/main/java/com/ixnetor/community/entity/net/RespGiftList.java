/*
 * A gift resource list that plugs into BaseResourceList: resourceListKey returns md5 and
 * getResourceList returns data. CODE_NEWEST_DATA names the response code -21.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseResourceList;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;

import java.util.List;

public class RespGiftList extends BaseResourceList<ResourceGiftBean> {
    public static int CODE_NEWEST_DATA = -21;


    private String md5;


    public String getMd5() {
        return md5;
    }


    public List<ResourceGiftBean> data;


    @Override
    public String resourceListKey() {
        return md5;
    }

    @Override
    public List<ResourceGiftBean> getResourceList() {
        return data;
    }
}
