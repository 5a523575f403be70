package com.ixnetor.community.ui.biz.live.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;

/**
 * The anchor's own room (its id is the anchor's uid) and the address the stream is pushed to.
 */
public class AnchorModelImpl extends AnchorContract.AnchorModel {

    private String mPushUrl;
    private String mTitle = "";

    public AnchorModelImpl(int liveType, int roomId) {
        super(liveType, roomId);
    }

    @Override
    public boolean isAnchor() {
        return true;
    }

    public void setPushUrl(String pushUrl) {
        mPushUrl = pushUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
    }

    /**
     * Opens the room for a camera broadcast, a video live (RoomInfoEntity livingType 2), under the
     * title; answers the address to push the stream to.
     */
    public ObservableWrapper<RespCreateRoom> requestCreateLive() {
        return HttpUtils.createLive(mTitle, 2);
    }

    /**
     * Tells the server the stream is up, so the room shows as live.
     */
    public ObservableWrapper<RespStreamingStarted> requestLiveStarted() {
        return HttpUtils.liveStarted(mRoomId);
    }
}
