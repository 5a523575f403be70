package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;

/**
 * The room list request shared by the list page models.
 */
public abstract class LiveCommonModel implements LiveCommonContract.ConmmonModel {

    /**
     * The contract names these parameters after an older request; CommonPresenter passes them in
     * another order, which is followed here: (cache, cityCode, page, pageSize, listType, dataKey).
     */
    @Override
    public ObservableWrapper<HomePageRoomDataBean> requestHomePageHouseByType(boolean cache, String cityCode, int page, int pageSize,
                                                                            int listType, String dataKey) {
        return HttpUtils.requestHomePageHouseByType(cache, cityCode, page, pageSize, listType, dataKey);
    }
}
