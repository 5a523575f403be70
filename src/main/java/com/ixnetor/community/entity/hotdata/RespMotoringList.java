/*
 * The answer to the vehicle resource list request, handing its MD5 and its data list to
 * BaseResourceList as the list key and the list.
 */
package com.ixnetor.community.entity.hotdata;

import com.ixnetor.community.entity.base.BaseResourceList;

import java.util.List;

/**
 * The vehicle (zuojia) resource list; motringMd5 is its version.
 */
public class RespMotoringList extends BaseResourceList<ResourceMotoringBean> {
    /**
     * Both fields stay null when the answer leaves them out.
     */
    public String motringMd5;
    public List<ResourceMotoringBean> data;

    @Override
    public String resourceListKey() {
        return motringMd5;
    }

    @Override
    public List<ResourceMotoringBean> getResourceList() {
        // Returned as is, so a missing list gives null, not an empty list.
        return data;
    }
}
