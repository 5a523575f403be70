/*
 * Serves the nearby page's anchor list through the shared HTTP helper and inherits the room list
 * request from LiveCommonModel.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.NearByLiveContract;

/**
 * Model of the nearby list page.
 */
public class NearByLiveModel extends LiveCommonModel implements NearByLiveContract.Model {

    /**
     * The requesting user (uid) goes with every request already.
     */
    @Override
    public ObservableWrapper<HomePageRoomDataBean> requestNearyByLive(boolean cache, int sex, int pageSize, String uid, String cityCode,
                                                                      int page, String location, String dataKey) {
        // The helper takes pageSize before cityCode and page, so the order here differs from the
        // interface; sex keeps the filter dialog's codes (-1, 0, 1).
        return HttpUtils.requestNearByLive(cache, sex, pageSize, cityCode, page, location, dataKey);
    }
}
