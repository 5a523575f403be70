/*
 * Keeps a viewer's room together with the list it was opened from and the index of the current
 * room in it. The constructor makes sure the list holds the picked room when one was given, and
 * clamps the index into the list. The neighbours' avatar URLs are read from the entries on either
 * side of that index. reset swaps in another room when the presenter slides to it and drops the
 * old join result.
 */
package com.ixnetor.community.ui.biz.live.model;

import android.graphics.Bitmap;

import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A viewer's room: the room picked, the list it was picked from (for sliding to the next and
 * previous rooms) and its position there.
 */
public class ViewerModelImpl extends ViewerContract.ViewerModel {

    /**
     * Never null: starts empty and is only ever replaced by a copy in reset.
     */
    private List<RoomLiveEntity> mRoomList = new ArrayList<>();
    private int mPositionInList;
    private String mRoomKey;
    /**
     * Rooms entered from a list (hot, newest...) can be slid through; a single room cannot.
     */
    private final boolean mListScrollable;

    public ViewerModelImpl(int liveType, RoomLiveEntity room, Bitmap loadingBitmap, List<? extends RoomLiveEntity> roomList,
                           int position, String roomKey, int joinType) {
        super(liveType, room, loadingBitmap);
        if (roomList != null) {
            mRoomList.addAll(roomList);
        }
        // A room with no list becomes a one-entry list, so position 0 and getRoomList still work
        // for a single room.
        if (mRoomList.isEmpty() && room != null) {
            mRoomList.add(room);
        }
        // Clamps into [0, size-1]. Example: position 7 with 3 rooms gives 2, and -1 gives 0. An
        // empty list gives max(0, min(p, -1)), which is 0.
        mPositionInList = Math.max(0, Math.min(position, mRoomList.size() - 1));
        mRoomKey = roomKey;
        // Fixed at construction; a later reset with another list does not change it.
        mListScrollable = mRoomList.size() > 1;
        setJoinType(joinType);
    }

    @Override
    public boolean isAnchor() {
        return false;
    }

    public RoomLiveEntity getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public String getNextAnchorFaceUrl() {
        return faceAt(mPositionInList + 1);
    }

    @Override
    public String getPreAnchorFaceUrl() {
        return faceAt(mPositionInList - 1);
    }

    /**
     * Out-of-range neighbours give null, so the first room has no previous avatar and the last has
     * no next one; there is no wrap-around here.
     */
    private String faceAt(int position) {
        if (position < 0 || position >= mRoomList.size()) {
            return null;
        }
        RoomLiveEntity room = mRoomList.get(position);
        return room == null ? null : room.getFace();
    }

    @Override
    public int getLivePositionInList() {
        return mPositionInList;
    }

    @Override
    public List<RoomLiveEntity> getRoomList() {
        return mRoomList;
    }

    @Override
    public String getRoomKey() {
        return mRoomKey;
    }

    /**
     * A user new to the app (registered within the hour) is offered the new-user red packet.
     */
    @Override
    public boolean isNewUserHongbao() {
        return mJoinRoomResult != null && mJoinRoomResult.room != null && mJoinRoomResult.room.isnew == 1;
    }

    @Override
    public boolean canListScroll() {
        return mListScrollable;
    }

    @Override
    public void reset(int livePositionInList, RoomLiveEntity currentRoomInfo, Bitmap livingScreenLoadingImage, String roomKey,
                      List<RoomLiveEntity> roomInfoList, int livePosition) {
        mPositionInList = livePositionInList;
        mRoomInfo = currentRoomInfo;
        mRoomId = currentRoomInfo == null ? 0 : currentRoomInfo.getRoomId();
        mLoadingBitmap = livingScreenLoadingImage;
        mRoomKey = roomKey;
        // The list is copied only when a different one is passed; passing the model's own list
        // keeps it as it is.
        if (roomInfoList != null && roomInfoList != mRoomList) {
            mRoomList = new ArrayList<>(roomInfoList);
        }
        // The old room's join result must not count for the new room.
        mJoinRoomResult = null;
    }
}
