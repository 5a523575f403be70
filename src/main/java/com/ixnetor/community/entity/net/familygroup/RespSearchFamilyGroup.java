package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The families whose name (or id) matches a search key; an empty list when none does.
 */
public class RespSearchFamilyGroup extends BaseBean {
    public List<FamilyGroupBean> data;
}
