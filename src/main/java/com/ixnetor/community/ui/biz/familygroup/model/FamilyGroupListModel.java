/*
 * Model for the family list: it passes the page and page size straight to
 * HttpUtils.requestFamilyGroupList and returns its observable unchanged.
 */
package com.ixnetor.community.ui.biz.familygroup.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupList;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyGroupListContract;

public class FamilyGroupListModel implements FamilyGroupListContract.Model {

    @Override
    public ObservableWrapper<RespFamilyGroupList> requestFamilyGroupList(int page, int pageSize) {
        return HttpUtils.requestFamilyGroupList(page, pageSize);
    }
}
