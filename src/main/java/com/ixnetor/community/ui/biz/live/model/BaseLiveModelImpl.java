package com.ixnetor.community.ui.biz.live.model;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespRedPacket;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

/**
 * The room's data and requests, shared by both sides. The room id is the anchor's uid. Parameter
 * names follow what the presenter passes (see the notes on each request).
 */
public abstract class BaseLiveModelImpl implements BaseLiveContract.BaseLiveModel {

    protected int mLiveType;
    protected int mRoomId;
    protected RoomLiveEntity mRoomInfo;
    protected Bitmap mLoadingBitmap;
    protected int mJoinType;
    protected RespJoinRoom mJoinRoomResult;

    /**
     * The anchor's model: its own room; the loading picture may be null.
     */
    public BaseLiveModelImpl(int liveType, int roomId, Bitmap loadingBitmap) {
        mLiveType = liveType;
        mRoomId = roomId;
        mLoadingBitmap = loadingBitmap;
    }

    /**
     * A viewer's model: the room picked from a list and the picture shown while it loads.
     */
    public BaseLiveModelImpl(int liveType, RoomLiveEntity roomInfo, Bitmap loadingBitmap) {
        mLiveType = liveType;
        mRoomInfo = roomInfo;
        mRoomId = roomInfo == null ? 0 : roomInfo.getRoomId();
        mLoadingBitmap = loadingBitmap;
    }

    @Override
    public int getmLiveType() {
        return mLiveType;
    }

    @Override
    public Bitmap getLoadingBitmap() {
        return mLoadingBitmap;
    }

    @Override
    public int getRoomId() {
        return mRoomId;
    }

    @Override
    public int getJoinType() {
        return mJoinType;
    }

    @Override
    public void setJoinType(int joinType) {
        mJoinType = joinType;
    }

    /**
     * The presenter passes the room key and the join type (7 when entered by sliding).
     */
    @Override
    public ObservableWrapper<RespJoinRoom> JoinRoom(String roomKey, int joinType) {
        return HttpUtils.joinRoom(mRoomId, mLiveType, roomKey, joinType);
    }

    @Override
    public ObservableWrapper<RespJoinRoom> reJoinRoom(String roomKey) {
        return HttpUtils.reJoinRoom(mRoomId, roomKey);
    }

    @Override
    public ObservableWrapper<RespRoomUserInfo> requestRoomUserInfo(long roomId, long userId) {
        return HttpUtils.getRoomUserInfo(roomId, userId);
    }

    /**
     * The presenter passes (room id, danmu flag, text).
     */
    @Override
    public ObservableWrapper<RespSendText> requestSendMsg(int roomId, int danmu, String content) {
        return HttpUtils.sendRoomText(roomId, danmu, content);
    }

    @Override
    public ObservableWrapper<RespLeaveRoom> requestExitRoom(int roomId, int liveRoomType, String password) {
        return HttpUtils.exitRoom(roomId, liveRoomType, password);
    }

    /**
     * The bottom bar passes the room id.
     */
    @Override
    public ObservableWrapper<BaseBean> requestStatRoomShareData(int roomId) {
        return HttpUtils.statRoomShare(roomId);
    }

    @Override
    public ObservableWrapper<BaseBean> requestFollowRoom(int roomId) {
        return HttpUtils.followRoom(roomId);
    }

    /**
     * The presenter passes the red packet's room and its key.
     */
    @Override
    public ObservableWrapper<RespRedPacket> requestGetHongbao(long roomId, String key) {
        return HttpUtils.grabRedPacket((int) roomId, key);
    }

    @Override
    public ObservableWrapper<RespHongbaoConfig> requestHongbaoConfig() {
        return HttpUtils.getHongbaoConfig();
    }

    /**
     * The callers pass the room id.
     */
    @Override
    public ObservableWrapper<RespHongbaoList> requestHongbaoList(int roomId) {
        return HttpUtils.getRoomRedPackets(roomId);
    }

    @Override
    public ObservableWrapper<RespHongbaoDetailList> requestHongbaoDetailList(String key) {
        return HttpUtils.getRedPacketDetail(key);
    }

    @Override
    public RespJoinRoom getJoinRoomResult() {
        return mJoinRoomResult;
    }

    @Override
    public ObservableWrapper<RespRoomAllViewer> getAllOnlineViewer(int page) {
        return HttpUtils.getRoomViewers(mRoomId, page);
    }

    @Override
    public ObservableWrapper<BaseBean> gag(int userId) {
        return HttpUtils.gagRoomUser(mRoomId, userId);
    }

    @Override
    public ObservableWrapper<BaseBean> setBeManager(int userId) {
        return HttpUtils.setRoomManager(mRoomId, userId);
    }

    @Override
    public ObservableWrapper<BaseBean> kickOutUser(int userId) {
        return HttpUtils.kickRoomUser(mRoomId, userId);
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        mJoinRoomResult = joinRoom;
    }

    /**
     * The room left or changed: its join result no longer holds.
     */
    public void clearJoinRoomResult() {
        mJoinRoomResult = null;
    }
}
