/*
 * Pages through friend applications from HttpUtils.getFriendApplyList, appending each page to
 * applications, which ApplyAdapter wraps. page and totalPage track progress, and loading keeps
 * requests from overlapping. On open the fragment also clears the friend-application unread count
 * and posts a RecentEvent, as ZhaixinFragment.open does for its entries. Accept and refuse both go
 * through handle, and on success the outcome is recorded in handled so the row redraws as done.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFriendListPageBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.helper.YzServiceHelper;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The applications to become the user's friend, from the server a page at a time: each can be
 * accepted (the applicant joins the user's first set and the friend list is synced) or refused.
 * Opening the page marks the applications as seen.
 */
public class ZhaiyouApplyFragment extends YzBaseFragment<FragmentFriendListPageBinding, NullModel, NullPresenter> {

    /**
     * Outcome codes stored only in handled to choose the row's label; they are not sent anywhere.
     */
    private static final int ACCEPTED = 1;
    private static final int REFUSED = 2;

    private final List<RespFriendApplyList.DataEntity> applications = new ArrayList<>();
    /** uid -> ACCEPTED or REFUSED, for the applications handled here. */
    private final Map<Integer, Integer> handled = new HashMap<>();
    private final ApplyAdapter adapter = new ApplyAdapter();
    /**
     * The last page received, 0 before any, so the first request asks for page 1.
     */
    private int page;
    /**
     * Starts at 1 so the first loadPage passes its check (0 < 1) before any response has set it.
     */
    private int totalPage = 1;
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvPageTitle.setText(R.string.zhaiyou_apply_title);
        binding.tvPageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.lvPageList.setAdapter(adapter);
        binding.lvPageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The totalItemCount guard stops an empty list from triggering loads; the first
                // load comes from initView instead.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        // Cleared on entry, before any page loads, so the recent-chats badge drops as soon as the
        // page opens.
        RecentChatManager.getInstance().clearUnreadCount(RecentChatManager.FRIEND_APPLICATION_TARGET,
                RecentChatManager.CHAT_TYPE_FRIEND_APPLICATION);
        EventBus.get().post(new RecentEvent(0, RecentChatManager.CHAT_TYPE_FRIEND_APPLICATION,
                RecentChatManager.FRIEND_APPLICATION_TARGET));
        loadPage();
    }

    /**
     * The next page, unless one is loading or the last has been read.
     */
    private void loadPage() {
        // After page 2 of 3 arrives, 2 < 3 lets a scroll ask for page 3; once page 3 arrives, 3 >=
        // 3 stops paging.
        if (loading || page >= totalPage) {
            return;
        }
        loading = true;
        manage.add(HttpUtils.getFriendApplyList(page + 1).subscribeUiHttpRequest(new RxCallbackSubscriber<RespFriendApplyList>() {
            @Override
            public void onSuccess(RespFriendApplyList bean) {
                // The next request is based on the page number the server returns, not on the one
                // that was asked for.
                page = bean.page;
                totalPage = bean.totalPage;
                if (bean.data != null) {
                    applications.addAll(bean.data);
                }
                adapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                // page is left unchanged, so a later scroll asks for the same page again.
                toastDetail(code, msg);
                showEmpty();
            }

            @Override
            public void onComplete() {
                loading = false;
            }
        }));
    }

    private void showEmpty() {
        binding.tvPageState.setText(R.string.zhaiyou_apply_empty);
        binding.tvPageState.setVisibility(applications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void handle(final RespFriendApplyList.DataEntity application, final boolean accept) {
        List<SetFriend> sets = FriendManager.getInstance().getVisibleSetFriends();
        // With no visible sets an empty setId is sent.
        String setId = sets.isEmpty() ? "" : sets.get(0).setId;
        manage.add(HttpUtils.handleFriendApply(String.valueOf(application.uid), accept, setId)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Recorded only on success, keyed by uid, so a failed call leaves both
                        // buttons active for a retry.
                        handled.put(application.uid, accept ? ACCEPTED : REFUSED);
                        adapter.notifyDataSetChanged();
                        if (accept) {
                            // Only an accepted application starts a friend sync.
                            YzServiceHelper.syncFriends(getContext());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        toastDetail(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        ToastUtils.show(getResString(R.string.search_friend_fail));
                    }
                }));
    }

    private class ApplyAdapter extends ListBaseAdapter<RespFriendApplyList.DataEntity> {

        ApplyAdapter() {
            super(applications);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the applicant's uid.
            return getItem(position).uid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_list_row, parent, false);
            }
            final RespFriendApplyList.DataEntity application = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(application.getTitleText());
            ((TextView) convertView.findViewById(R.id.tv_row_content)).setText(application.reason);
            TextView accept = (TextView) convertView.findViewById(R.id.tv_row_action);
            TextView refuse = (TextView) convertView.findViewById(R.id.tv_row_action2);
            accept.setVisibility(View.VISIBLE);
            // A null state means the application has not been handled here: both buttons are
            // active. Otherwise the accept button shows the outcome disabled and the refuse button
            // is hidden.
            Integer state = handled.get(application.uid);
            if (state == null) {
                accept.setText(R.string.zhaiyou_apply_accept);
                accept.setEnabled(true);
                refuse.setText(R.string.zhaiyou_apply_refuse);
                refuse.setVisibility(View.VISIBLE);
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handle(application, true);
                    }
                });
                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handle(application, false);
                    }
                });
            } else {
                accept.setText(state == ACCEPTED ? R.string.zhaiyou_apply_accepted : R.string.zhaiyou_apply_refused);
                accept.setEnabled(false);
                // The listener is removed because rows are recycled, and a reused view would
                // otherwise keep another application's handler.
                accept.setOnClickListener(null);
                refuse.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
