package com.ixnetor.community.util;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the app goes from a user or a room: the own zone, another user's zone, a live room.
 *
 * A live room is the ViewerFragment, started with these arguments: "room" (RoomLiveEntity),
 * "room_list" (ArrayList of RoomLiveEntity, absent when there is no list), "position" (int, the
 * room's index in the list), "nickname" (String), "loading_bitmap" (Bitmap shown while joining,
 * may be absent), "from" (int: 1 hot, 2 newest, 3 nearby, 4 new show, 5 care, 6 family, 8 search)
 * and, for a private room, "room_key" (String).
 */
public class BusinessHelper {

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ROOM = "room";
    public static final String EXTRA_ROOM_LIST = "room_list";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_LOADING_BITMAP = "loading_bitmap";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_ROOM_KEY = "room_key";
    public static final String EXTRA_SLIDE = "slide";

    private static BusinessHelper instance;

    public static synchronized BusinessHelper getInstance() {
        if (instance == null) {
            instance = new BusinessHelper();
        }
        return instance;
    }

    /**
     * The current user's own zone. Nothing happens without a view to start it from.
     */
    public void goMyZone(BaseView baseView) {
        if (baseView != null) {
            baseView.startFragment(MyZonePageFragment.class);
        }
    }

    /**
     * The zone of user uid; the current user's own uid opens the own zone instead.
     */
    public void goOtherZone(BaseView baseView, String uid) {
        if (baseView == null || StringUtils.isEmpty(uid)) {
            return;
        }
        if (uid.equals(AccountInfoUtils.getCurrentUid())) {
            goMyZone(baseView);
            return;
        }
        FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
        intent.putString(EXTRA_USER_ID, uid);
        baseView.startFragment(intent);
    }

    /**
     * Enters a live room as a viewer.
     *
     * @param roomList the rooms the viewer can move through, or null for this room only
     * @param position the room's index in roomList
     * @param slide    handed to the room as "slide" (every caller passes false)
     * @param from     where the room was entered from (see the class comment)
     */
    public void goNormalRoom(BaseView baseView, RoomLiveEntity room, String nickname, Bitmap loadingBitmap,
            List<? extends RoomLiveEntity> roomList, int position, boolean slide, int from) {
        if (baseView == null || room == null) {
            return;
        }
        FragmentIntent intent = new FragmentIntent(ViewerFragment.class);
        Bundle args = intent.getArguments();
        args.putParcelable(EXTRA_ROOM, room);
        if (roomList != null) {
            args.putParcelableArrayList(EXTRA_ROOM_LIST, new ArrayList<RoomLiveEntity>(roomList));
        }
        args.putInt(EXTRA_POSITION, position);
        args.putString(EXTRA_NICKNAME, nickname);
        if (loadingBitmap != null) {
            args.putParcelable(EXTRA_LOADING_BITMAP, loadingBitmap);
        }
        args.putBoolean(EXTRA_SLIDE, slide);
        args.putInt(EXTRA_FROM, from);
        baseView.startFragment(intent);
    }

    /**
     * Enters a room of a list after dropping the rooms that have no anchor (haveMC 0) from the list;
     * the position is the room's index in what is left.
     */
    public void goNormalRoomByModifyRawList(BaseView baseView, RoomEntity room, String nickname, Bitmap loadingBitmap,
            List<RoomEntity> roomList, int from) {
        List<RoomEntity> withAnchor = new ArrayList<>();
        if (roomList != null) {
            for (RoomEntity entity : roomList) {
                if (entity.getHaveMC() != 0 || entity == room) {
                    withAnchor.add(entity);
                }
            }
        }
        int position = withAnchor.indexOf(room);
        if (position < 0) {
            withAnchor.add(0, room);
            position = 0;
        }
        goNormalRoom(baseView, room, nickname, loadingBitmap, withAnchor, position, false, from);
    }

    /**
     * Enters a private room, which needs its key.
     */
    public void goPrivateRoom(BaseView baseView, int roomId, String roomKey, Bitmap loadingBitmap) {
        if (baseView == null) {
            return;
        }
        FragmentIntent intent = new FragmentIntent(ViewerFragment.class);
        Bundle args = intent.getArguments();
        args.putParcelable(EXTRA_ROOM, new RoomLiveEntity.Builder().roomId(roomId).build());
        args.putString(EXTRA_ROOM_KEY, roomKey);
        args.putInt(EXTRA_POSITION, 0);
        if (loadingBitmap != null) {
            args.putParcelable(EXTRA_LOADING_BITMAP, loadingBitmap);
        }
        args.putBoolean(EXTRA_SLIDE, false);
        args.putInt(EXTRA_FROM, 0);
        baseView.startFragment(intent);
    }
}
