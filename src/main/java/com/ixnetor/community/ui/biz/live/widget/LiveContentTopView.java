/*
 * Shows the top strip of a live room and keeps it current: the anchor card, a horizontal viewer
 * list and the heat figure. It first fills the anchor card from list data (initLocalAnchorMsg),
 * then replaces it with the join response, and after that applies push messages for entering,
 * exiting and gift changes. Taps on the card or a viewer go to the presenter for a name card. The
 * heat text opens a dialog whose result feeds back into heatChange. reset clears the card, list
 * and heat.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.adapter.ViewerAdapter;
import com.ixnetor.community.ui.biz.ranklist.fragment.HeatDegreeDialogFragment;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * The top of the room: the anchor's card (face, name, people count, follow), the strip of the
 * users in the room (guards first) and the room's heat. Tapping a user or the anchor shows their
 * name card.
 */
public class LiveContentTopView extends BaseCustomView {

    private AnchorFaceView anchorFaceView;
    private RecyclerView viewerList;
    private ViewerAdapter viewerAdapter;
    private TextView tvHeat;

    public LiveContentTopView(@NonNull Context context) {
        super(context);
    }

    public LiveContentTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the layout and wires the views; every other method here uses these fields without
     * null checks, so it has to run before them.
     */
    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_content_top, this, true);
        anchorFaceView = (AnchorFaceView) findChildViewById(R.id.live_anchor_face);
        anchorFaceView.setAnchorMode(isAnchor());
        // The anchor card asks for the room's own id, a viewer tap for that user's uid; both pass
        // the private-live flag.
        anchorFaceView.setOnClickListener(v -> present.requestRoomInfoAndShowNameCard(getRoomId(), present.isPrivateLive()));
        viewerList = (RecyclerView) findViewById(R.id.live_viewer_list);
        viewerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        viewerAdapter = new ViewerAdapter(getContext(), viewerList);
        viewerAdapter.setItemOnClickListener(user -> present.requestRoomInfoAndShowNameCard(user.uid, present.isPrivateLive()));
        viewerList.setAdapter(viewerAdapter);
        tvHeat = (TextView) findViewById(R.id.tv_live_heat);
        tvHeat.setOnClickListener(v -> {
            // The dialog needs the joined room, so taps before the join response arrives are
            // ignored. Its callback is heatChange, so a new rank from the dialog updates this
            // text.
            if (respJoinRoom != null && respJoinRoom.room != null) {
                HeatDegreeDialogFragment.newInstance(getRoomId() + "", view, isAnchor(), respJoinRoom.room, this::heatChange)
                        .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "HeatDegreeDialogFragment");
            }
        });
    }

    /**
     * The room as the list showed it, until the join answers.
     */
    public void initLocalAnchorMsg(RoomLiveEntity room) {
        // joinRoomSuccess repeats these steps with the join data; both paths release the card
        // first, then set face, name and level.
        anchorFaceView.release();
        anchorFaceView.setAnchorFace(UiTool.getSrcPic(room.getFace()));
        anchorFaceView.setMasterName(room.getNickname(), getLiveType(), false);
        anchorFaceView.setLevel(room.getLevel());
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        anchorFaceView.joinRoomSuccess(joinRoom);
        anchorFaceView.release();
        anchorFaceView.setAnchorFace(UiTool.getSrcPic(joinRoom.room.face));
        anchorFaceView.setMasterName(joinRoom.room.nickname, getLiveType(), false);
        anchorFaceView.setLevel(joinRoom.room.level);
        anchorFaceView.setOnlineLev(joinRoom.room.lev);
        anchorFaceView.setPeopleNumber(joinRoom.room.num);
        // Follow shows only for a viewer who has not liked the room; the anchor never sees it.
        anchorFaceView.setFollowButtonVisible(!isAnchor() && !joinRoom.room.liked);
        viewerAdapter.setRespJoinRoom(joinRoom);
        heatChange(joinRoom.room.hotResult);
    }

    public void fillOnlineMember(List<RoomUser> users) {
        if (users != null) {
            viewerAdapter.viewerAdd(users);
        }
    }

    public void viewerComing(PushSomeoneEnterRoom enterRoom) {
        if (enterRoom == null) {
            return;
        }
        // A null user still updates the count. On the anchor's side, users with isdisplay equal to
        // 1 are left out of the list; viewers see every entering user.
        if (enterRoom.user != null && (!isAnchor() || enterRoom.user.isdisplay != 1)) {
            viewerAdapter.viewerAdd(enterRoom.user);
        }
        anchorFaceView.setPeopleNumber(enterRoom.num);
    }

    public void viewerExit(PushSomeOneExitRoom exitRoom) {
        viewerAdapter.viewerOut(exitRoom.uid);
        anchorFaceView.setPeopleNumber(exitRoom.num);
    }

    public void giftChange(PushGiftChange change) {
        // Zero in a guard field means no change of that kind. Each non-zero field goes to the
        // adapter separately, so one push can update several.
        if (change.guard != 0) {
            viewerAdapter.guardChange(change.guard);
        }
        if (change.weekGuard != 0) {
            viewerAdapter.weekGuardChange(change.weekGuard);
        }
        if (change.dayGuard != 0) {
            viewerAdapter.dayGuardChange(change.dayGuard);
        }
    }

    public void heatChange(HeatRank heatRank) {
        // Null clears the text rather than showing placeholder figures.
        if (heatRank == null) {
            tvHeat.setText("");
        } else {
            tvHeat.setText(getResources().getString(R.string.live_heat_format, heatRank.score, heatRank.rank));
        }
    }

    @Override
    public void onExitRoom() {
        anchorFaceView.onExitRoom();
    }

    @Override
    public void reset() {
        super.reset();
        anchorFaceView.reset();
        viewerAdapter.cleanAll();
        tvHeat.setText("");
    }
}
