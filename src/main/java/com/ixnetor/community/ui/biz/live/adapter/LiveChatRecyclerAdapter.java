/*
 * Feeds the room's chat RecyclerView from one mixed list of chat messages, tips, entry notices and
 * grabbable red packets, and drops the oldest entry once MAX_ITEMS is passed. Every add goes
 * through add, which decides before inserting whether the list should follow the new entry.
 * onBindViewHolder dispatches on the item's runtime type; a name tap calls the presenter to show a
 * name card, and a red packet tap asks the presenter to grab it. reset clears both the items and
 * the stored enter-room result.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.widget.YzLiveChatRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat: chat lines, tips, who came in and red packets to grab, newest last (at most
 * MAX_ITEMS). A tap on a name shows the name card; a tap on a red packet line grabs it. The list
 * follows the newest line when it is at the bottom, or when the line is the user's own.
 */
public class LiveChatRecyclerAdapter extends RecyclerView.Adapter<LiveChatRecyclerAdapter.ChatHolder> {

    /**
     * Once this count is passed, the oldest item is removed each time a new one arrives.
     */
    public static final int MAX_ITEMS = 200;

    /**
     * Handles the clicks: it shows name cards and grabs red packets, and it supplies the current
     * room id and the private-live flag.
     */
    private final BaseLiveContract.BaseLivePresent present;
    private final YzLiveChatRecyclerView recyclerView;
    /**
     * Holds items of four types, told apart by instanceof when they are bound.
     */
    private final List<Object> items = new ArrayList<>();
    private EnterRoomResult enterRoomResult;
    /**
     * Sets the text size for every row, 15 when on and 13 when off; changing it rebinds all rows.
     */
    private boolean anchorMode;

    static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ChatHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_live_chat_item);
        }
    }

    public LiveChatRecyclerAdapter(BaseLiveContract.BaseLivePresent present, YzLiveChatRecyclerView recyclerView) {
        this.present = present;
        this.recyclerView = recyclerView;
    }

    public void setmEnterRoomResult(EnterRoomResult enterRoomResult) {
        this.enterRoomResult = enterRoomResult;
    }

    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
        notifyDataSetChanged();
    }

    public void addChatMsg(TextRoomMessage message, boolean isFromLocal) {
        add(message, isFromLocal);
    }

    public void addViewComingNotice(PushSomeoneEnterRoom enterRoom) {
        add(enterRoom, false);
    }

    public void addTipsNotice(TipsMsg tipsMsg, boolean isLocal) {
        add(tipsMsg, isLocal);
    }

    public void addHongbaoAvailableNotice(PushHongbaoAvailable hongbao) {
        add(hongbao, false);
    }

    private void add(Object item, boolean scroll) {
        // A null item is ignored, so nothing is inserted and the view does not scroll.
        if (item == null) {
            return;
        }
        // The position is read before inserting, because once the item is added the last visible
        // row would sit further from the end.
        boolean atBottom = isAtBottom();
        items.add(item);
        notifyItemInserted(items.size() - 1);
        // With 200 items, the 201st is inserted and then index 0 is removed, so the list keeps
        // 200.
        if (items.size() > MAX_ITEMS) {
            items.remove(0);
            notifyItemRemoved(0);
        }
        // The list scrolls to the new entry when the caller asks, as it does for local messages,
        // or when the user was already at the bottom.
        if (scroll || atBottom) {
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    private boolean isAtBottom() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Without a LinearLayoutManager, or with no items, the list counts as at the bottom, so
        // the first item is followed.
        if (!(manager instanceof LinearLayoutManager) || items.isEmpty()) {
            return true;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // The last row or the one before it counts as the bottom: with 50 items, a last visible
        // position of 48 or 49 is true. NO_POSITION, when no row is laid out, also counts as the
        // bottom.
        return last == RecyclerView.NO_POSITION || last >= items.size() - 2;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public EnterRoomResult getEnterRoomResult() {
        return enterRoomResult;
    }

    public void reset() {
        items.clear();
        enterRoomResult = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        final Object item = items.get(position);
        final TextView textView = holder.textView;
        // Holders are recycled, so a click listener from an earlier item is cleared before
        // binding.
        textView.setOnClickListener(null);
        textView.setTextSize(anchorMode ? 15 : 13);
        if (item instanceof TextRoomMessage) {
            final TextRoomMessage message = (TextRoomMessage) item;
            message.setChatText(textView, v -> showCard(message.uid));
        } else if (item instanceof TipsMsg) {
            textView.setText(((TipsMsg) item).getColorfulString(textView, this::showCard));
        } else if (item instanceof PushSomeoneEnterRoom) {
            PushSomeoneEnterRoom enter = (PushSomeoneEnterRoom) item;
            // An entry notice shows its own tips text when it has one; otherwise it uses the
            // generic enter string, with an empty name if there is no user.
            if (enter.tips != null && enter.tips.msg != null) {
                textView.setText(enter.tips.getColorfulString(textView, this::showCard));
            } else {
                String name = enter.user == null ? "" : enter.user.nickname;
                textView.setText(textView.getResources().getString(R.string.live_chat_someone_enter, name));
            }
            if (enter.user != null) {
                final int uid = enter.user.uid;
                textView.setOnClickListener(v -> showCard(uid));
            }
        } else if (item instanceof PushHongbaoAvailable) {
            final PushHongbaoAvailable hongbao = (PushHongbaoAvailable) item;
            textView.setText(new SpannableString(textView.getResources().getString(R.string.live_chat_hongbao, hongbao.nickname)));
            // The first argument tells the presenter whether the packet belongs to the room being
            // shown.
            textView.setOnClickListener(v -> present.toGetHongbao(hongbao.roomid == present.getRoomId(), hongbao));
        }
    }

    private void showCard(int uid) {
        // A uid of 0 or below is ignored, so no name card is requested.
        if (uid > 0) {
            present.requestRoomInfoAndShowNameCard(uid, present.isPrivateLive());
        }
    }
}
