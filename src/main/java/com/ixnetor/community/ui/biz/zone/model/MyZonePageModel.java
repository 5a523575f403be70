/*
 * Backs the current user's zone page with HttpUtils requests: home data, a user's media list and
 * personal info, and uploads of a video file or a voice recording. Both upload calls yield
 * Progress items, which MyZonePagePresenter reads through subscribeProgress to report current and
 * total.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfo;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;

public class MyZonePageModel implements MyZonePageContract.Model {

    /**
     * The current user's own data; userID is not sent (the request carries the account).
     */
    @Override
    public ObservableWrapper<ZoneHomeDataEntity> requestData(String userID) {
        return HttpUtils.getMyZoneHomePageData();
    }

    @Override
    public ObservableWrapper<RespVideoAudioEntity> requestMediaData(String userID) {
        return HttpUtils.getZoneMedias(userID);
    }

    @Override
    public ObservableWrapper<RespZonePersonalInfo> requestPersonalInfo(String userID) {
        return HttpUtils.getZonePersonalInfo(userID);
    }

    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> uploadVideo(String path) {
        // The result is a stream of Progress items rather than a single response, so the caller
        // can show how far the upload has got.
        return HttpUtils.uploadZoneVideo(path);
    }

    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> uploadVoice(String path, int seconds) {
        // seconds is the recording's length and is sent along with the file.
        return HttpUtils.uploadZoneVoice(path, seconds);
    }
}
