/*
 * Declares the same model, presenter and view triple for the dynamic expression panel: the model's
 * getExpressions gives an observable list of ExpressionEntity, the view takes the finished list in
 * onLoadExpressions, and the presenter adds no members.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ExpressionEntity;

import java.util.List;

/**
 * The dynamic expression panel of a chat.
 */
public interface ChatExpressionContract {

    interface View extends BaseView {
        void onLoadExpressions(List<ExpressionEntity> expressions);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<List<ExpressionEntity>> getExpressions();
    }
}
