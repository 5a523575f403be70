/*
 * Opens a viewer's room either from a list or on its own. start packs the room, the list, its
 * position, the loading picture and the source into the fragment arguments. createLiveModel reads
 * them back into a ViewerModelImpl, correcting the position when it does not point at the room.
 * The room is built in a FrameLayout made here, which a RoomVerticalPagerAdapter places into the
 * viewer pager's pages. onRoomViewReady then shows the anchor's info and loading picture, preloads
 * the neighbouring anchors' avatars and joins the room.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLiveViewerBinding;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.ViewerPresenterImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.view.ViewerViewImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A viewer's room. Entered from a list it can be slid up and down through that list's rooms: the
 * room's content moves into the page showing.
 */
public class ViewerFragment extends BaseLiveFragment<FragmentLiveViewerBinding> {

    /**
     * Argument keys written by start and read back by createLiveModel; start never sets
     * KEY_ROOM_KEY, so the model gets a null room key unless the arguments carry one.
     */
    public static final String KEY_ROOM = "room";
    public static final String KEY_ROOM_LIST = "room_list";
    public static final String KEY_POSITION = "position";
    public static final String KEY_LOADING_BITMAP = "loading_bitmap";
    public static final String KEY_FROM = "from";
    public static final String KEY_ROOM_KEY = "room_key";

    /**
     * Holds the whole room; created lazily by getLiveRoot and handed to the pager adapter, so the
     * same instance must be returned every time.
     */
    private FrameLayout roomContent;

    /**
     * Opens the room. roomList and position: the list it was picked from, to slide through (null
     * for a single room); loading: the picture shown until the stream plays (may be null); from:
     * where the user came from (1 hot, 2 newest, 3 nearby, 4 new show, 5 care, 6 family).
     */
    public static void start(BaseView from, RoomLiveEntity room, Bitmap loading, List<? extends RoomLiveEntity> roomList,
                             int position, int fromType) {
        FragmentIntent intent = new FragmentIntent(ViewerFragment.class);
        Bundle args = intent.getArguments();
        args.putParcelable(KEY_ROOM, room);
        args.putParcelable(KEY_LOADING_BITMAP, loading);
        if (roomList != null) {
            // Copied into an ArrayList because putParcelableArrayList needs one; with a null list
            // no key is written and the model treats the room as single.
            args.putParcelableArrayList(KEY_ROOM_LIST, new ArrayList<RoomLiveEntity>(roomList));
        }
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_FROM, fromType);
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_viewer;
    }

    @Override
    protected BaseLiveContract.BaseLiveModel createLiveModel() {
        // Arguments may be missing; an empty Bundle makes every lookup below yield null or 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        RoomLiveEntity room = args.getParcelable(KEY_ROOM);
        List<RoomLiveEntity> list = args.getParcelableArrayList(KEY_ROOM_LIST);
        int position = args.getInt(KEY_POSITION);
        // The passed position is kept only if it is in range and holds the same room id; otherwise
        // the list is searched. Example: position 5 in a 3-room list whose entry 1 has the id
        // gives 1, and no match gives 0. With repeated ids the last match wins.
        if (list != null && room != null && (position < 0 || position >= list.size() || list.get(position).getRoomId() != room.getRoomId())) {
            position = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRoomId() == room.getRoomId()) {
                    position = i;
                }
            }
        }
        Bitmap loading = args.getParcelable(KEY_LOADING_BITMAP);
        // The from type becomes the model's join type.
        return new ViewerModelImpl(0, room, loading, list, position, args.getString(KEY_ROOM_KEY), args.getInt(KEY_FROM));
    }

    @Override
    protected BaseLiveContract.BaseLivePresent createLivePresent() {
        return new ViewerPresenterImpl();
    }

    @Override
    protected BaseLiveViewImpl createLiveView() {
        return new ViewerViewImpl(this, this);
    }

    @Override
    protected ViewGroup getLiveRoot() {
        // initView asks for the root before onRoomViewReady reads roomContent, so creating it here
        // makes sure it is non-null there.
        if (roomContent == null) {
            roomContent = new FrameLayout(getContext());
        }
        return roomContent;
    }

    @Override
    protected void onRoomViewReady(Bundle savedInstance) {
        ViewerViewImpl view = (ViewerViewImpl) liveView;
        ViewerContract.ViewerModel viewerModel = (ViewerContract.ViewerModel) model;
        ViewerPresenterImpl viewerPresenter = (ViewerPresenterImpl) presenter;
        view.setCloseView(view.getLiveCloseView());
        RoomVerticalPagerAdapter adapter = new RoomVerticalPagerAdapter(binding.viewerPager, roomContent);
        view.initVerticalPagerAdapter(adapter);
        view.resetRoomPagerViewPresentMode(view, viewerPresenter, viewerModel);
        view.setPagerScrollable(viewerModel.canListScroll());
        // The list is empty only when neither a room nor a list was passed, because the model adds
        // the picked room to an empty list.
        RoomLiveEntity room = viewerModel.getRoomList().isEmpty() ? null
                : viewerModel.getRoomList().get(viewerModel.getLivePositionInList());
        if (room != null) {
            view.initLocalAnchorMsg(room);
        }
        // The loading state goes up before joining, so the picture covers the room until the
        // stream plays.
        view.showLoadingViewState(0, view.getLoadingBitmap(viewerModel.getLoadingBitmap()));
        view.preloadOffscreenAnchorAvatar(viewerModel.getPreAnchorFaceUrl(), viewerModel.getNextAnchorFaceUrl());
        // Joining comes last, after the pager and views are set; on success the presenter starts
        // playback.
        viewerPresenter.JoinRoom();
    }
}
