/*
 * Declares the paged family-list contract: one model request for a given page number and page
 * size. There are no view callbacks and no presenter methods.
 */
package com.ixnetor.community.ui.biz.familygroup.constract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupList;

/**
 * The list of families to join.
 */
public interface FamilyGroupListContract {

    interface View extends BaseView {
    }

    interface Model extends BaseModel {
        ObservableWrapper<RespFamilyGroupList> requestFamilyGroupList(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
