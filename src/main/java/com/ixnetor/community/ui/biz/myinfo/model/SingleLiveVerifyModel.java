package com.ixnetor.community.ui.biz.myinfo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveVerifyContract;

/**
 * Applies for the official one-to-one live verification; the answer lists unfinished steps.
 */
public class SingleLiveVerifyModel implements SingleLiveVerifyContract.Model {

    @Override
    public ObservableWrapper<RespOfficialVerifyBean> getSingleLiveVerifyStatus(int anchor_type) {
        return HttpUtils.applyOfficialAuth(anchor_type);
    }
}
