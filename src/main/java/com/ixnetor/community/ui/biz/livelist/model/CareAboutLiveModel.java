/*
 * Answers the care list page's request by passing its arguments unchanged to the shared HTTP
 * helper; the room list request comes from LiveCommonModel.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

/**
 * Model of the care list page.
 */
public class CareAboutLiveModel extends LiveCommonModel implements CareAboutLiveContract.Model {

    @Override
    public ObservableWrapper<HomePageRoomDataBean> getCareRoomList(boolean cache, String userId, int page, int pageSize) {
        return HttpUtils.getCareRoomList(cache, userId, page, pageSize);
    }
}
