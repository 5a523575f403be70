package com.ixnetor.community.ui.biz.familygroup.adapter;

import com.ixnetor.common.base.BaseView;

/**
 * The families a search found: the family list's rows without the "change batch" row.
 */
public class FamilySearchAdapter extends FamilyGroupListAdapter {

    public FamilySearchAdapter(BaseView view, boolean isLeader) {
        super(view, isLeader, false);
    }
}
