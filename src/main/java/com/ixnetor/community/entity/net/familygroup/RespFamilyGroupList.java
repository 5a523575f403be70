/*
 * Pages FamilyGroupBean entries for BaseNextPageEntity by returning the public data list and the
 * totalPage count from its two overrides.
 */
package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.community.entity.base.BaseNextPageEntity;

import java.util.List;

public class RespFamilyGroupList extends BaseNextPageEntity<FamilyGroupBean> {
    public List<FamilyGroupBean> data;
    public int totalPage;

    @Override
    public int totalPage() {
        return totalPage;
    }

    @Override
    public List<FamilyGroupBean> getPageData() {
        return data;
    }

}
