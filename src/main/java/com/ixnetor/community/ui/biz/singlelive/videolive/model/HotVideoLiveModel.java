package com.ixnetor.community.ui.biz.singlelive.videolive.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.singlelive.videolive.contract.HotVideoLiveContract;

/**
 * Model of the hot one-to-one video list (online anchors first, then the most liked).
 */
public class HotVideoLiveModel implements HotVideoLiveContract.Model {

    @Override
    public ObservableWrapper<RespSingleLiveBean> requestSingleLiveList(int type, int page, int pageSize) {
        return HttpUtils.getSingleLiveList(type, page, pageSize);
    }
}
