/*
 * Pages FamilyGroupMember entries for BaseNextPageEntity through getPageData and totalPage. It
 * also carries protecttime and protecttips strings, which neither override touches.
 */
package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.community.entity.base.BaseNextPageEntity;

import java.util.List;

public class RespSearchFamilyGroupMember extends BaseNextPageEntity<FamilyGroupMember> {
    public int totalPage;
    public String protecttime;
    public String protecttips;
    public List<FamilyGroupMember> data;

    @Override
    public List<FamilyGroupMember> getPageData() {
        return data;
    }

    @Override
    public int totalPage() {
        return totalPage;
    }
}
