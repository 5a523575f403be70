/*
 * Backs another user's zone page with HttpUtils requests keyed by that user's id: home data, media
 * list, personal info, and adding or removing the user on the blacklist. Both blacklist directions
 * return the same response type, so one method covers them.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfo;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;

public class OtherZonePageModel implements OtherZonePageContract.Model {

    @Override
    public ObservableWrapper<OtherZoneHamePageDataEntity> requestData(String userID) {
        return HttpUtils.getOtherZoneHomePageData(userID);
    }

    /**
     * isBlack true puts the user on the blacklist and false takes them off it:
     * the presenter passes true for "black" and false for "cancel black".
     */
    @Override
    public ObservableWrapper<RespCancelDefriend> blackOperattion(String userId, boolean isBlack) {
        return isBlack ? HttpUtils.markBlackFriend(userId) : HttpUtils.cancelMarkBlackFriend(userId);
    }

    @Override
    public ObservableWrapper<RespVideoAudioEntity> requestMediaData(String userID) {
        // This is the same media-list request MyZonePageModel makes, keyed by the other user's id.
        return HttpUtils.getZoneMedias(userID);
    }

    @Override
    public ObservableWrapper<RespZonePersonalInfo> requestPersonalInfo(String userID) {
        return HttpUtils.getZonePersonalInfo(userID);
    }
}
