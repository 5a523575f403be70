/*
 * Runs a viewer's side of a room. After a successful join it starts playback, using the URL the
 * list entry carried or else one fetched from the server. Likes are counted and sent in batches on
 * a main-thread Handler, no sooner than the room's praiseSec interval after the last send. Server
 * pushes for kicks, anchor state and manager changes become view calls. switchToRoom tears down
 * the current room, resets view and model to another list entry and joins it in the same screen;
 * withFinish cancels pending likes and stops playback.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomPlayUrl;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.live.view.ViewerViewImpl;

/**
 * A viewer in a room: plays the room's stream once joined, sends likes (no faster than the room
 * allows, taps in between are sent together), follows the room's pushes for viewers (kicked out,
 * the anchor away, manager changes) and moves to the next or previous room of the list.
 */
public class ViewerPresenterImpl extends ViewerContract.ViewerPresent<ViewerContract.ViewerModel, ViewerContract.ViewerView> {

    /**
     * Main looper, so sendLikes runs on the UI thread alongside the taps that fill the count.
     */
    private final Handler likeHandler = new Handler(Looper.getMainLooper());
    /**
     * Taps not yet sent; mLikeScheduled is true while a send is posted, so at most one is queued.
     */
    private int mPendingLikes;
    /**
     * elapsedRealtime of the last send, 0 before any, so the first batch is normally sent right
     * away.
     */
    private long mLastLikeSent;
    private boolean mLikeScheduled;

    @Subscribe
    public void onEvent(FollowEvent event) {
        setFollow(event);
    }

    @Subscribe
    public void onEvent(NetworkEvent event) {
        networkChange(event);
    }

    @Override
    public String getRoomKey() {
        return model.getRoomKey();
    }

    private ViewerViewImpl viewImpl() {
        // Null when the view is some other ViewerView; the playback calls are then skipped.
        return view instanceof ViewerViewImpl ? (ViewerViewImpl) view : null;
    }

    @Override
    public void JoinRoomSuccess(RespJoinRoom bean) {
        // The base class handles the join first; playback starts only after it.
        super.JoinRoomSuccess(bean);
        startPlay();
    }

    /**
     * Plays the address the room came with from the list, else asks the server for it.
     */
    private void startPlay() {
        if (viewImpl() == null) {
            return;
        }
        RoomLiveEntity room = model instanceof ViewerModelImpl ? ((ViewerModelImpl) model).getRoomInfo() : null;
        // A list entry with a publish URL plays at once, without a request.
        if (room != null && !TextUtils.isEmpty(room.getPublishUrl())) {
            viewImpl().startPlay(room.getPublishUrl());
            return;
        }
        addSubscriptionInRoom(HttpUtils.getRoomPlayUrl(getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomPlayUrl>() {
            @Override
            public void onSuccess(RespRoomPlayUrl bean) {
                // The view is looked up again because the screen may have gone while the request
                // ran.
                if (bean.httpRequestSuccess() && viewImpl() != null) {
                    viewImpl().startPlay(bean.getUrl());
                }
            }
        }));
    }

    /**
     * A room that is not live shows its end page; a refused entry (kicked out...) shows the
     * server's reason and leaves.
     */
    @Override
    public void joinRoomFail(boolean netError, RespJoinRoom joinRoom) {
        super.joinRoomFail(netError, joinRoom);
        // Network errors and missing responses are left to the base class.
        if (netError || joinRoom == null) {
            return;
        }
        // A result means the room is not live, and its data becomes the end page; without one the
        // entry was refused and the server's detail is shown.
        if (joinRoom.result != null) {
            EndLive endLive = joinRoom.result.transToEndLive(getRoomId());
            makeEndLive(endLive, true);
        } else {
            view.showExitRoomDialog(joinRoom.getDetail());
        }
    }

    @Override
    public void like() {
        if (!hasSuccessJoinRoom()) {
            return;
        }
        // Each tap shows the like pop at once, even while its send waits.
        view.showLikedPop(0);
        mPendingLikes++;
        if (mLikeScheduled) {
            return;
        }
        // Example: praiseSec 3, last send at 10,000 ms, tap at 11,200 ms. The interval is 3000, so
        // wait = 10,000 + 3000 − 11,200 = 1,800 ms, and taps in that time only raise the count. A
        // negative praiseSec counts as 0.
        long interval = Math.max(0, mRespJoinRoom.room.praiseSec) * 1000L;
        long wait = Math.max(0, mLastLikeSent + interval - SystemClock.elapsedRealtime());
        mLikeScheduled = true;
        likeHandler.postDelayed(this::sendLikes, wait);
    }

    private void sendLikes() {
        mLikeScheduled = false;
        // The room may have been left while waiting; the batch is then dropped.
        if (mPendingLikes == 0 || !hasSuccessJoinRoom()) {
            mPendingLikes = 0;
            return;
        }
        int num = mPendingLikes;
        mPendingLikes = 0;
        // The time is taken when the request goes out, not when it answers.
        mLastLikeSent = SystemClock.elapsedRealtime();
        addSubscriptionInRoom(HttpUtils.sendLike(getRoomId(), num).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendLike>() {
            @Override
            public void onSuccess(RespSendLike bean) {
                if (!bean.httpRequestSuccess()) {
                    bean.toastDetail();
                }
            }
        }));
    }

    @Override
    public void kickYouOut(BaseRoomResponse response) {
        view.showExitRoomDialog(response == null ? null : response.msg);
    }

    @Override
    public void liveStateChange(LiveStateChange liveStateChange) {
        view.anchorStateChange(liveStateChange.state);
    }

    @Override
    public void youBeAManager(BaseRoomResponse response) {
        if (hasSuccessJoinRoom()) {
            // Updates the stored join result in place, so later checks see the new manager right.
            mRespJoinRoom.room.liveControl = true;
        }
        if (response != null && !TextUtils.isEmpty(response.msg)) {
            view.receiveTipsMsg(TipsMsg.buildNormalTips(response.msg), true);
        }
    }

    @Override
    public void youCanceledBeManager(BaseRoomResponse response) {
        if (hasSuccessJoinRoom()) {
            mRespJoinRoom.room.liveControl = false;
        }
        if (response != null && !TextUtils.isEmpty(response.msg)) {
            view.receiveTipsMsg(TipsMsg.buildNormalTips(response.msg), true);
        }
    }

    /**
     * Leaving the screen: the stream stops and pending likes are dropped.
     */
    @Override
    public void withFinish() {
        // Drops any queued send together with the pending count.
        likeHandler.removeCallbacksAndMessages(null);
        mLikeScheduled = false;
        mPendingLikes = 0;
        if (viewImpl() != null) {
            viewImpl().stopPlay();
        }
    }

    /**
     * Slid to another room of the list: leave this one and enter that one in the same screen.
     */
    public void switchToRoom(int position) {
        java.util.List<RoomLiveEntity> list = model.getRoomList();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        // Wraps the position into the list, so sliding past either end lands on the other.
        // Example: with size 5, -1 gives ((−1 % 5) + 5) % 5 = 4, and 6 gives 1.
        int index = ((position % size) + size) % size;
        // Sliding back onto the room already joined does nothing; if that room's join had failed,
        // it is joined again.
        if (index == model.getLivePositionInList() && hasSuccessJoinRoom()) {
            return;
        }
        RoomLiveEntity room = list.get(index);
        // Playback and likes stop and the old room is left, keeping the screen, before the model
        // moves to the new room.
        withFinish();
        if (!hasExitedRoom()) {
            exitRoom(false);
        }
        // The loading picture is taken from the current model before the view and model are reset.
        Bitmap loading = view.getLoadingBitmap(model.getLoadingBitmap());
        view.reset();
        // The index doubles as the new position, and the room key is passed as null, so rooms
        // reached by sliding are joined without a key.
        model.reset(index, room, loading, null, list, index);
        if (model instanceof BaseLiveModelImpl) {
            ((BaseLiveModelImpl) model).clearJoinRoomResult();
        }
        view.initLocalAnchorMsg(room);
        view.showLoadingViewState(0, loading);
        view.preloadOffscreenAnchorAvatar(model.getPreAnchorFaceUrl(), model.getNextAnchorFaceUrl());
        joinRoom(false, true);
    }

    @Override
    public void onDestroy() {
        // Stops likes and playback, then leaves the room unless already left, before the base
        // cleanup.
        withFinish();
        if (!hasExitedRoom()) {
            exitRoom(true);
        }
        super.onDestroy();
    }
}
