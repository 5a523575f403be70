/*
 * Supplies FenSiPresenter's two paged list requests, one for a user's fans and one for the users
 * they follow. The user id and page number pass straight through to HttpUtils.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;

public class FenSiModel implements FenSiContract.Model {

    @Override
    public ObservableWrapper<ZoneGetFenSiListEntity> getFansList(String userID, int page) {
        return HttpUtils.getZoneFansList(userID, page);
    }

    @Override
    public ObservableWrapper<ZoneGetFenSiListEntity> getFollowList(String userID, int page) {
        return HttpUtils.getZoneFollowList(userID, page);
    }
}
