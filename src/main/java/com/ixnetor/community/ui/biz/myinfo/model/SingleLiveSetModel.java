/*
 * Both methods return the HttpUtils request unchanged and keep no state. SingleLiveSetPresenter
 * uses the settings call to fill the screen and the price list to build its choosers.
 */
package com.ixnetor.community.ui.biz.myinfo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespPrivateLivePricesEntity;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveSetContract;

/**
 * The one-to-one live settings and the prices they may take, from the server.
 */
public class SingleLiveSetModel implements SingleLiveSetContract.Model {

    @Override
    public ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting() {
        return HttpUtils.getSingleLiveSetting();
    }

    @Override
    public ObservableWrapper<RespPrivateLivePricesEntity> getPriceList() {
        // One answer holds both the voice and the video price lists; the presenter picks one of
        // them.
        return HttpUtils.getPrivateLivePriceList();
    }
}
