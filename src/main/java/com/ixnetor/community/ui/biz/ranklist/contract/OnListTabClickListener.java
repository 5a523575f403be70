package com.ixnetor.community.ui.biz.ranklist.contract;

/**
 * Told which time tab (day, yesterday, week...) of a rank list header was chosen.
 */
public interface OnListTabClickListener {
    void onTabClick(int index);
}
