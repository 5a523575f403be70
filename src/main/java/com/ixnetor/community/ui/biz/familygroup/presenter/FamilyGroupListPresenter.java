package com.ixnetor.community.ui.biz.familygroup.presenter;

import com.ixnetor.community.ui.biz.familygroup.constract.FamilyGroupListContract;

/**
 * The family list loads through its PullToRefreshDataController; the presenter adds nothing.
 */
public class FamilyGroupListPresenter extends FamilyGroupListContract.Presenter {
}
