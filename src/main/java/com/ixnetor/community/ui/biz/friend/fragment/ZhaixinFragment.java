/*
 * Shows the recent conversations loaded by ZhaixinPresenter, which reports back through
 * onLoadDataResult and onDeleteRecentResult; the fragment keeps its own recentChats copy to back
 * RecentAdapter. A tap goes through open, which clears the unread count in RecentChatManager and
 * in the row, posts a RecentEvent, and then routes by chatType to the matching screen. A long
 * press offers a one-item dialog that asks the presenter to delete by list position, and a
 * successful delete removes the row and posts another RecentEvent. The shared page layout's title
 * bar is hidden here.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFriendListPageBinding;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;
import com.ixnetor.community.ui.biz.friend.model.ZhaixinModel;
import com.ixnetor.community.ui.biz.friend.presenter.ZhaixinPresenter;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YbHongBaoNoticeFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzNotificationFragment;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent chats (page 0 of the chats tab), newest first, each with its unread count: single
 * chats with friends and the entries of the official messages, "chat-with" messages, red-packet
 * notices, system notices and friend applications. Opening one marks it read; a long press
 * deletes it.
 */
public class ZhaixinFragment extends YzBaseFragment<FragmentFriendListPageBinding, ZhaixinModel, ZhaixinPresenter>
        implements ZhaixinContract.View {

    /**
     * Chat types defined here rather than in RecentChatManager; open and titleOf test chatType
     * against them alongside RecentChatManager's own types.
     */
    public static final int CHAT_TYPE_OFFICIAL = 14;
    public static final int CHAT_TYPE_CHAT_WITH = 15;
    public static final int CHAT_TYPE_HONGBAO = 16;

    /**
     * Filled in the order the presenter delivers, and list positions, including the one a delete
     * uses, index into it.
     */
    private final List<RecentChat> recentChats = new ArrayList<>();
    /**
     * Follows recentChats because the adapter's constructor needs that list already built.
     */
    private final RecentAdapter adapter = new RecentAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.llPageTitleBar.setVisibility(View.GONE);
        binding.lvPageList.setAdapter(adapter);
        binding.lvPageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to this list, so the click position indexes recentChats
                // directly.
                open(recentChats.get(position));
            }
        });
        binding.lvPageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getContext())
                        .setItems(new String[]{getResString(R.string.zhaixin_delete_recent)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the position captured at the long press;
                                // onDeleteRecentResult checks it against the list size before
                                // removing anything.
                                presenter.deleteRecent(position);
                            }
                        })
                        .show();
                return true;
            }
        });
    }

    /**
     * Marks the chat read, then opens it.
     */
    private void open(RecentChat chat) {
        // The store, the in-memory row and RecentEvent listeners are all updated before
        // navigating, so the badge is already gone when the user comes back.
        if (chat.unreadCount > 0) {
            RecentChatManager.getInstance().clearUnreadCount(chat.targetId, chat.chatType);
            chat.unreadCount = 0;
            adapter.notifyDataSetChanged();
            EventBus.get().post(new RecentEvent(0, chat.chatType, chat.targetId));
        }
        // Official and chat-with entries share one screen and are told apart by the chatType
        // passed to it; a type not listed is still marked read but opens nothing.
        switch (chat.chatType) {
            case RecentChatManager.CHAT_TYPE_SINGLE:
                SingleChatFragment.start(this, chat.targetId);
                break;
            case CHAT_TYPE_HONGBAO:
                startFragment(YbHongBaoNoticeFragment.class);
                break;
            case RecentChatManager.CHAT_TYPE_FRIEND_APPLICATION:
                startFragment(ZhaiyouApplyFragment.class);
                break;
            case CHAT_TYPE_OFFICIAL:
            case CHAT_TYPE_CHAT_WITH:
                YzGuanFangFragment.start(this, chat.chatType);
                break;
            case RecentChatManager.CHAT_TYPE_YZ_NOTIFY:
                YzNotificationFragment.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadDataResult(boolean success, List<RecentChat> chats) {
        // A failed load keeps the current rows and state as they are.
        if (!success) {
            return;
        }
        recentChats.clear();
        if (chats != null) {
            recentChats.addAll(chats);
        }
        adapter.notifyDataSetChanged();
        // A null list counts as empty, so the empty text shows whenever nothing was delivered.
        binding.tvPageState.setText(R.string.zhaixin_empty);
        binding.tvPageState.setVisibility(recentChats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteRecentResult(boolean success, int position) {
        // Out-of-range positions are dropped silently, so a list reloaded in the meantime never
        // loses a wrong row by index.
        if (success && position < recentChats.size()) {
            recentChats.remove(position);
            adapter.notifyDataSetChanged();
            EventBus.get().post(new RecentEvent(1));
        }
    }

    /**
     * Only single chats use their stored title; the other known types get fixed strings, and every
     * remaining type, including the notification entry, falls to the notification title.
     */
    private String titleOf(RecentChat chat) {
        switch (chat.chatType) {
            case RecentChatManager.CHAT_TYPE_SINGLE:
                return chat.title;
            case CHAT_TYPE_OFFICIAL:
                return getResString(R.string.zhaixin_official_title);
            case CHAT_TYPE_CHAT_WITH:
                return getResString(R.string.zhaixin_chat_with_title);
            case CHAT_TYPE_HONGBAO:
                return getResString(R.string.zhaixin_hongbao_title);
            case RecentChatManager.CHAT_TYPE_FRIEND_APPLICATION:
                return getResString(R.string.zhaixin_friend_application_title);
            default:
                return getResString(R.string.zhaixin_notify_title);
        }
    }

    private CharSequence timeOf(long time) {
        // A time of 0 or less shows nothing; otherwise the value is in milliseconds and shows as
        // hour:minute for today and as month-day for earlier days.
        if (time <= 0) {
            return "";
        }
        return DateUtils.isToday(time) ? DateFormat.format("HH:mm", time) : DateFormat.format("MM-dd", time);
    }

    private class RecentAdapter extends ListBaseAdapter<RecentChat> {

        RecentAdapter() {
            super(recentChats);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_list_row, parent, false);
            }
            RecentChat chat = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(titleOf(chat));
            ((TextView) convertView.findViewById(R.id.tv_row_content)).setText(chat.content);
            YzImageView face = (YzImageView) convertView.findViewById(R.id.iv_row_face);
            // The avatar is shown and loaded only for single chats; because rows are recycled, its
            // visibility is set on every bind.
            boolean single = chat.chatType == RecentChatManager.CHAT_TYPE_SINGLE;
            face.setVisibility(single ? View.VISIBLE : View.GONE);
            if (single) {
                ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(chat.face), face);
            }
            ((TextView) convertView.findViewById(R.id.tv_row_time)).setText(timeOf(chat.time));
            TextView unread = (TextView) convertView.findViewById(R.id.tv_row_unread);
            // Counts above 99 are capped in the badge: 100 shows "99+", 42 shows "42"; the badge
            // is hidden at 0 or less.
            unread.setText(chat.unreadCount > 99 ? "99+" : String.valueOf(chat.unreadCount));
            unread.setVisibility(chat.unreadCount > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
