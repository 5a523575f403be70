package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.eventbus.RecentEvent;

/**
 * Page 0 of the chats-and-friends tab: the recent chats. Here it shows the unread count, kept up
 * to date by RecentEvent; the friends issue makes it the list of recent chats.
 */
public class ZhaixinFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.ivBack.setVisibility(View.GONE);
        binding.tvTitle.setText(R.string.recent_chats);
        registerEventBus();
        showUnread();
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        if (binding != null) {
            binding.getRoot().post(this::showUnread);
        }
    }

    private void showUnread() {
        int unread = RecentChatManager.getInstance().getAllUnreadCount();
        binding.tvContent.setText(unread > 0 ? getString(R.string.unread_count).replace("#N#", String.valueOf(unread))
                : getString(R.string.no_recent_chat));
    }
}
