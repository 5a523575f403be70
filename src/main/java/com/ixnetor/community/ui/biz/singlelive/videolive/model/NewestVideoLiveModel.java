package com.ixnetor.community.ui.biz.singlelive.videolive.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.singlelive.videolive.contract.NewestVideoLiveContract;

/**
 * Model of the newest one-to-one video list (the anchors who opened one-to-one video latest first).
 */
public class NewestVideoLiveModel implements NewestVideoLiveContract.Model {

    @Override
    public ObservableWrapper<RespSingleLiveBean> requestSingleLiveList(int type, int page, int pageSize) {
        return HttpUtils.getSingleLiveList(type, page, pageSize);
    }
}
