/*
 * Adapts the room's family member list to FamilyMemberView rows. setDataList stores the join-room
 * response alongside the items, and each row receives it with its member. A tap on a row is
 * forwarded to the registered listener as the clicked view.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's family members (FamilyMemberView rows); a tap hands the row to the listener.
 */
public class FamilyAdapter extends ListBaseAdapter<RoomFamilyMemberEntity.UserEntity> {

    public interface ItemOnClickListener {
        void itemOnClick(View clickView);
    }

    private final Context context;
    /**
     * Given to every row when it binds; setDataList and reset replace it together with the items.
     */
    private RespJoinRoom joinRoom;
    private ItemOnClickListener listener;

    public FamilyAdapter(Context context) {
        // The adapter starts with an empty list, so it shows nothing until setDataList is called.
        super(new ArrayList<RoomFamilyMemberEntity.UserEntity>());
        this.context = context;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<RoomFamilyMemberEntity.UserEntity> list, RespJoinRoom joinRoom) {
        // joinRoom is set before setItems, so rows redrawn by that call already see the new room
        // data.
        this.joinRoom = joinRoom;
        setItems(list);
    }

    public void reset() {
        joinRoom = null;
        setItems(null);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is the member's uid.
        return getItem(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled FamilyMemberView is reused; any other convertView is replaced by a new
        // row.
        FamilyMemberView row = convertView instanceof FamilyMemberView ? (FamilyMemberView) convertView : new FamilyMemberView(context);
        row.setData(getItem(position), false, joinRoom);
        // The listener is read when the row is clicked, so a listener set after binding still
        // receives taps.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemOnClick(v);
            }
        });
        return row;
    }
}
