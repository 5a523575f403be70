/*
 * MVP contract for a live-setting screen. The Model exposes two observable requests, one for the
 * current settings and one for the price list. The View receives the success and failure results
 * of loading and saving those settings, plus separate success callbacks for the video price, voice
 * price and priority. The Presenter only binds the Model and View types for BasePresenter.
 */
package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespPrivateLivePricesEntity;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;

public interface SingleLiveSetContract {

    public interface View extends BaseView {

        void getSetDataSuc(RespSingleLiveSettingBean bean);

        void getSetDataFail(String msg);

        void setLievConfigSuc();

        void setLiveConfigFail(String msg);

        void videoLivePriceSetSuc(int price);

        void livePrioritySetSuc(String result);

        void voiceLivePriceSetSuc(int price);
    }

    public abstract static class Presenter extends BasePresenter<Model, View> {

    }

    public interface Model extends BaseModel {

        ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting();

        ObservableWrapper<RespPrivateLivePricesEntity> getPriceList();
    }
}
