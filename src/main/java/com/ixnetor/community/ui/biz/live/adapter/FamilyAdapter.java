package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's family members (FamilyMemberView rows); a tap hands the row to the listener.
 */
public class FamilyAdapter extends BaseAdapter {

    public interface ItemOnClickListener {
        void itemOnClick(View clickView);
    }

    private final Context context;
    private final List<RoomFamilyMemberEntity.UserEntity> members = new ArrayList<>();
    private RespJoinRoom joinRoom;
    private ItemOnClickListener listener;

    public FamilyAdapter(Context context) {
        this.context = context;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<RoomFamilyMemberEntity.UserEntity> list, RespJoinRoom joinRoom) {
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        this.joinRoom = joinRoom;
        notifyDataSetChanged();
    }

    public void reset() {
        members.clear();
        joinRoom = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public RoomFamilyMemberEntity.UserEntity getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return members.get(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyMemberView row = convertView instanceof FamilyMemberView ? (FamilyMemberView) convertView : new FamilyMemberView(context);
        row.setData(members.get(position), false, joinRoom);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemOnClick(v);
            }
        });
        return row;
    }
}
