/*
 * Keeps a sorted list of room viewers for a RecyclerView, with the room's guard, week guard and
 * day guard held at the top and everyone else ordered by level, new-user flag and entry time.
 * Viewers arrive through viewerAdd, either one at a time with a binary insert or as a batch that
 * is re-sorted. They leave through viewerOut, and the three guard-change methods move a viewer
 * into the top slots and reinsert whoever was pushed aside. The list users and the set
 * backupMember are changed together; the set rejects repeated viewers and supplies the item count.
 * setRespJoinRoom must supply a room before any guard ordering applies, since without one the
 * comparator treats every pair as equal.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.widget.RichLevelCrownView;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.MyViewHolder> {

    /**
     * Holds either a crown avatar or a plain image with a new-user badge, chosen by isCrownEmpty;
     * the fields for the other case stay null, so binding must match the holder's view type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RichLevelCrownView faceView;
        YzImageView noCrownFaceView;
        ImageView ivNewrTap;  //新手标记

        public MyViewHolder(View itemView, boolean isCrownEmpty) {
            super(itemView);
            if (isCrownEmpty) {
                noCrownFaceView = (YzImageView) itemView.findViewById(R.id.faceview);
                ivNewrTap = (ImageView) itemView.findViewById(R.id.newr_tap);
            } else {
                faceView = (RichLevelCrownView) itemView.findViewById(R.id.faceview);
                // Margins are converted from dp to pixels, 1.5dp left and 1dp top, for the avatar
                // inside the crown frame.
                faceView.setmAvatarMargin(DensityUtil.dip2px(1.5f), DensityUtil.dip2px(1f), 0, 0);
            }
        }
    }

    private RecyclerView recyclerView;
    private Context context;
    /**
     * View type ids; getItemViewType checks for a guard first, then uses level above zero for the
     * crown type.
     */
    private final int CROWN_VIEW_TYPE = 1;
    private final int NO_CROWN_VIEW_TYPE = 2;
    private final int GUIREN_VIEW_TYPE = 3;
    private RespJoinRoom respJoinRoom;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    public ViewerAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        boolean isEmptyCrown = false;
        // The guard layout uses a narrower width ratio, a smaller text height ratio and its own
        // avatar dimension; the crown layout only sets the avatar size.
        switch (viewType) {
            case CROWN_VIEW_TYPE:
                isEmptyCrown = false;
                view = LayoutInflater.from(context).inflate(R.layout.recycle_item_viewer, parent, false);
                final RichLevelCrownView faceView = (RichLevelCrownView) view.findViewById(R.id.faceview);
                faceView.initAvatarSize((int) ResourceUtils.getDimensionPixel(R.dimen.viewer_avatar_size));
                break;
            case NO_CROWN_VIEW_TYPE:
                isEmptyCrown = true;
                view = LayoutInflater.from(context).inflate(R.layout.recycle_item_viewer_empty_crown, parent, false);
                break;
            case GUIREN_VIEW_TYPE:
                isEmptyCrown = false;
                view = LayoutInflater.from(context).inflate(R.layout.recycle_item_viewer_guiren_layout, parent, false);
                RichLevelCrownView faceView1 = (RichLevelCrownView) view.findViewById(R.id.faceview);
                faceView1.setWidthRatio(0.5f);
                faceView1.setTextHeightRation(0.2f);
                faceView1.initAvatarSize((int) ResourceUtils.getDimensionPixel(R.dimen.viewer_avatar_guiren_size_width));
                break;
        }
        return new MyViewHolder(view, isEmptyCrown);
    }

    private Comparator<RoomUser> comparator = new Comparator<RoomUser>() {
        @Override
        public int compare(RoomUser lhs, RoomUser rhs) {
            // A negative result puts lhs first. Order is guard, then week guard, then day guard,
            // then the rest. With no room loaded every pair compares equal, and Collections.sort,
            // being stable, keeps the current order.
            int ret = -1;
            if (isRespJoinRoomNull() || lhs == null || rhs == null) {
                ret = 0;
                return ret;
            }

            if (lhs.uid == respJoinRoom.room.guard) {
                return ret;
            } else if (rhs.uid == respJoinRoom.room.guard) {
                ret = 1;
                return ret;
            }
            if (lhs.uid == respJoinRoom.room.weekGuard) {
                return ret;
            } else if (rhs.uid == respJoinRoom.room.weekGuard) {
                ret = 1;
                return ret;
            }
            if (lhs.uid == respJoinRoom.room.dayGuard) {
                return ret;
            } else if (rhs.uid == respJoinRoom.room.dayGuard) {
                ret = 1;
                return ret;
            }

            // Higher level first: lhs level 5 and rhs level 3 give 3 - 5 = -2, so lhs comes first.
            ret = rhs.level - lhs.level;
            if (ret == 0) {
                // On equal level, isnew 1 sorts before isnew 0.
                ret = rhs.isnew - lhs.isnew;
                if (ret == 0) {
                    // On a full tie, the later enterTime sorts first, so the newest arrival leads.
                    ret = (Long.valueOf(rhs.enterTime).compareTo(Long.valueOf(lhs.enterTime)));
                }
            }
            return ret;
        }
    };

    @Override
    public int getItemViewType(int position) {
        RoomUser usersEntity = users.get(position);
        return isGuirRen(usersEntity) ? GUIREN_VIEW_TYPE : usersEntity.level > 0 ? CROWN_VIEW_TYPE : NO_CROWN_VIEW_TYPE;
    }

    /**
     * Membership set used to drop repeated viewers; whether two RoomUser objects count as the same
     * rests on RoomUser's own equality.
     */
    private Set<RoomUser> backupMember = new HashSet<>();
    /**
     * Shared list that backs the adapter positions; it must always hold the same viewers as
     * backupMember.
     */
    public List<RoomUser> users = Collections.synchronizedList(new ArrayList<RoomUser>());

    public void setRespJoinRoom(RespJoinRoom result) {
        this.respJoinRoom = result;
        LogUtils.debug("zhangsan, viewer -> setRespJoinRoom");
    }

    public synchronized void viewerAdd(RoomUser entity) {
        // A missing entry time is stamped now so the last tie-break has a value to compare.
        if (entity.enterTime == 0) {
            entity.enterTime = System.currentTimeMillis();
        }
        boolean addSuccess = backupMember.add(entity);
        if (addSuccess) {
            int index = 0;
            if (!users.isEmpty()) {
                // The search covers the whole list; an empty list skips the search and inserts at
                // 0.
                index = CollectionsUtils.binaryInsert(users, entity, 0, users.size() - 1, comparator);
            }
            users.add(index, entity);
            notifyDataSetChange();
        }
    }


    /**
     * Appends every new viewer and then sorts once, instead of a binary insert per item; entry
     * times are not stamped on this path.
     */
    public synchronized void viewerAdd(List<RoomUser> users) {
        LogUtils.debug("zhangsan, viewer -> viewerAdd []");

        for (int i = 0; i < users.size(); i++) {
            RoomUser entity = users.get(i);
            boolean addSuccess = backupMember.add(entity);
            if (addSuccess) {
                this.users.add(entity);
            }
        }
        order();
        notifyDataSetChange();
    }

    private boolean isRespJoinRoomNull() {
        return respJoinRoom == null || respJoinRoom.room == null;
    }

    /**
     * Dropping the room as well makes the comparator and isGuirRen treat nobody as a guard until
     * setRespJoinRoom is called again.
     */
    public void cleanAll() {
        users.clear();
        backupMember.clear();
        respJoinRoom = null;
        notifyDataSetChange();
    }

    private void order() {     //大神会根据自身等级，守护排序
        Collections.sort(users, comparator);
    }

    /*
        守护消息更新
     */
    public void guardChange(int uid) {
        if (isRespJoinRoomNull()) {
            return;
        }
        // The room field is updated before the move, so isGuirRen and the comparator already see
        // the new guard during the reinsert.
        respJoinRoom.room.guard = uid;

        int removeIndex = -1;
        RoomUser entity = null;
        for (int i = 0; i < users.size(); i++) {
            RoomUser usersEntity = users.get(i);
            if (usersEntity.uid == uid) {
                removeIndex = i;
                entity = usersEntity;
                break;
            }
        }
        // The guard always moves to index 0; if the uid is not in the list, only the room field
        // changes.
        guardChangeDataActs(entity, removeIndex, 0);
    }

    public void weekGuardChange(int uid) {
        if (isRespJoinRoomNull()) {
            return;
        }
        respJoinRoom.room.weekGuard = uid;
        if (respJoinRoom.room.guard == uid) {
            //没有作为实际顺序的变化，需要刷新
            safeNotifyGuardRage();
            return;
        }

        // The week guard goes just after the guard: index 1 when the guard holds row 0, otherwise
        // index 0.
        int addIndex = 0;
        int removeIndex = -1;
        RoomUser entity = null;
        if (users.size() > 0 && users.get(0).uid == respJoinRoom.room.guard) {
            addIndex = 1;
        }
        for (int i = 0; i < users.size(); i++) {
            RoomUser usersEntity = users.get(i);
            if (usersEntity.uid == uid) {
                removeIndex = i;
                entity = usersEntity;
                break;
            }
        }
        guardChangeDataActs(entity, removeIndex, addIndex);
    }

    public void dayGuardChange(int uid) {
        if (isRespJoinRoomNull()) {
            return;
        }
        respJoinRoom.room.dayGuard = uid;
        if (respJoinRoom.room.guard == uid || respJoinRoom.room.weekGuard == uid) {
            //没有作为实际顺序的变化，需要刷新
            safeNotifyGuardRage();
            return;
        }

        // The day guard goes after whichever of the guard and week guard hold the leading rows:
        // guard at 0 and week guard at 1 give 2, and only one of them at 0 gives 1.
        int addIndex = 0;
        if (users.size() > 0 && users.get(0).uid == respJoinRoom.room.guard) {
            if (users.size() > 1 && users.get(1).uid == respJoinRoom.room.weekGuard) {
                addIndex = 2;
            } else {
                addIndex = 1;
            }
        } else if (users.size() > 0 && users.get(0).uid == respJoinRoom.room.weekGuard) {
            addIndex = 1;
        }

        int removeIndex = -1;
        RoomUser entity = null;
        for (int i = 0; i < users.size(); i++) {
            RoomUser usersEntity = users.get(i);
            if (usersEntity.uid == uid) {
                removeIndex = i;
                entity = usersEntity;
                break;
            }
        }
        guardChangeDataActs(entity, removeIndex, addIndex);
    }

    /**
     * Moves entity to addIndex, then takes the viewer now at addIndex + 1, which previously held
     * that slot. It removes that viewer and reinserts it by the comparator, searching only the
     * first three rows if it is still a guard. Example: list [A, B, C] with C as the new guard
     * gives [C, A, B], and A is then reinserted by its level and other keys.
     */
    private void guardChangeDataActs(RoomUser entity, int removeIndex, int addIndex) {
        if (removeIndex == -1 || entity == null) {
            return;
        }

        users.remove(removeIndex);
        users.add(addIndex, entity);

        if (addIndex + 1 < users.size()) {//此时新的守护（即entity）要插入列表中，原守护即users.get(addIndex+1)就需要被插入到合适的位置。
            RoomUser oldGuard = users.get(addIndex + 1);
            users.remove(addIndex + 1);//再队列中删除
            int oldGuardNewIndex;
            if (isGuirRen(oldGuard)) {
                oldGuardNewIndex = CollectionsUtils.binaryInsert(users, oldGuard, 0, getSafeTop3Count() - 1, comparator);//如果原守护为前三守护
            } else {
                oldGuardNewIndex = CollectionsUtils.binaryInsert(users, oldGuard, 0, users.size() - 1, comparator);//如果不是
            }
            users.add(oldGuardNewIndex, oldGuard);//插入到合适位置
        }
        notifyDataSetChange();
    }

    /**
     * Membership and order are unchanged here, only the crown shown, so just the first rows, up to
     * three, are rebound.
     */
    private void safeNotifyGuardRage() {
        if (users == null) {
            return;
        }
        int guardCount = getSafeTop3Count();
        notifyItemRangeChanged(0, guardCount);
    }

    private int getSafeTop3Count() {
        // Returns the smaller of the list size and 3.
        return users.size() < 3 ? users.size() : 3;
    }

    private void notifyDataSetChange() {
        LogUtils.i("ViewerAdapter notifyDataSetChange");
        // Clearing the pool means no recycled holder is reused after the change; new holders are
        // created for every row.
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        recycledViewPool.clear();
        notifyDataSetChanged();
    }

    private void notifyItemChange(int position) {
        LogUtils.i("ViewerAdapter notifyItemChange");
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        recycledViewPool.clear();
        notifyItemChanged(position);
    }

    /*
        用户退出房间
     */
    public void viewerOut(int uid) {
        for (int i = 0; i < users.size(); i++) {
            RoomUser usersEntity = users.get(i);
            if (usersEntity.uid == uid) {
                users.remove(i);
                notifyDataSetChange();
                // Row 0 gets an extra item-changed call on top of the full refresh.
                if (i == 0) {    //如果是第一个，需要刷新
                    notifyItemChange(0);
                }
                backupMember.remove(usersEntity);
                break;
            }
        }
    }

    /**
     * Binds by the holder's view type, so the layout chosen in onCreateViewHolder decides which
     * fields are used.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RoomUser usersEntity = users.get(position);
        switch (holder.getItemViewType()) {
            case CROWN_VIEW_TYPE:
                bindCrownView(holder, position, usersEntity);
                break;
            case NO_CROWN_VIEW_TYPE:
                ImageLoaderHelper
                        .getInstance()
                        .showSmallImage(UiTool.getSrcPic(usersEntity.face),holder.noCrownFaceView);
                if (usersEntity.isnew == 1&&holder.ivNewrTap!=null) {
                    holder.ivNewrTap.setVisibility(View.VISIBLE);
                }else{
                    holder.ivNewrTap.setVisibility(View.GONE);
                }
                break;
            case GUIREN_VIEW_TYPE:
                holder.faceView.setGuiren(usersEntity.face, R.drawable.anim_crown_guiren);
                break;
        }

        // The click handler reads the holder's position when the click happens, so it follows any
        // reordering after binding; an index out of range at that point is caught and only
        // printed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && users != null) {
                    try {
                        listener.itemOnClick(users.get(holder.getLayoutPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A guard is shown with the guard crown only when a room is loaded and the row is among the
     * first three; otherwise the level crown is shown.
     */
    private void bindCrownView(MyViewHolder holder, int position, final RoomUser usersEntity) {
        final RichLevelCrownView faceView = holder.faceView;
        if (respJoinRoom != null && position <= 2 && isGuirRen(usersEntity)) {
            faceView.setGuiren(usersEntity.face, R.drawable.anim_crown_guiren);
        } else {
            faceView.setLevel(usersEntity.level, usersEntity.face);
        }
    }

    private boolean isGuirRen(RoomUser usersEntity) {
        // False when there is no room, so before setRespJoinRoom nobody gets the guard view type.
        return usersEntity != null
                && !isRespJoinRoomNull()
                && (usersEntity.uid == respJoinRoom.room.guard
                || usersEntity.uid == respJoinRoom.room.weekGuard
                || usersEntity.uid == respJoinRoom.room.dayGuard);
    }

    @Override
    public int getItemCount() {
        // The count comes from the membership set, which is kept the same size as users.
        return backupMember.size();
    }

    private ItemOnClickListener listener;

    public void setItemOnClickListener(ItemOnClickListener l) {
        listener = l;
    }

    /**
     * Receives the viewer whose row was tapped.
     */
    public interface ItemOnClickListener {
        void itemOnClick(RoomUser usersEntity);
    }

}
