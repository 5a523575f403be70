/*
 * MVP contract for checking live-verification status: the Model fetches it by anchor_type as an
 * observable, and the View gets either a success callback with the response or one of two failure
 * callbacks.
 */
package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;

public interface SingleLiveVerifyContract {

    public interface View extends BaseView {

        void applyCheckSuc(RespOfficialVerifyBean bean);

        /**
         * The bean overload receives a failed response body, while the String overload receives
         * only a message.
         */
        void applyCheckFail(RespOfficialVerifyBean bean);

        void applyCheckFail(String msg);
    }

    public abstract static class Presenter extends BasePresenter<Model, View> {

    }

    public interface Model extends BaseModel {

        ObservableWrapper<RespOfficialVerifyBean> getSingleLiveVerifyStatus(int anchor_type);
    }
}
