/*
 * Shows a paged list of users for the presenter, which owns the paging and answers through
 * showUsers, showEmpty, loadMoreFinish and loadFail. A pull calls presenter.refresh and reaching
 * the bottom calls presenter.loadMore, and the same loadMoreFinish ends either gesture.
 * isFollowList and getTitle are the hooks that let TakeCareedFragment reuse the whole screen for
 * the followed users.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneFensiListBinding;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.ui.biz.zone.adapter.FenSiAdapter;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.ui.biz.zone.model.FenSiModel;
import com.ixnetor.community.ui.biz.zone.presenter.FenSiPresenter;
import com.ixnetor.community.util.YzToastUtils;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;

import java.util.List;

/**
 * The fans of a user (extra "user_id"; the current user without it), paged: pull to reload, the
 * next page loads at the bottom. A row opens that user's zone.
 */
public class FenSiFragment extends YzBaseFragment<FragmentZoneFensiListBinding, FenSiModel, FenSiPresenter>
        implements FenSiContract.View {

    /**
     * Built in initView around the presenter, so rows can call back into it; showUsers replaces
     * its whole data set.
     */
    private FenSiAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_fensi_list;
    }

    /**
     * Hook read by showEmpty to choose the empty text; this list is the fans, and
     * TakeCareedFragment returns true.
     */
    @Override
    public boolean isFollowList() {
        return false;
    }

    /**
     * Title hook, read once in initView.
     */
    protected String getTitle() {
        return getString(R.string.zone_fans_title);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.titleBar.setTitleText(getTitle());
        adapter = new FenSiAdapter(presenter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        YzFooterView footer = new YzFooterView(getActivity());
        footer.setFooterText(getString(R.string.loading_list_tips), getString(R.string.no_more_tips));
        binding.twRefresh.setHeaderView(new YzHeaderView(getActivity()));
        binding.twRefresh.setBottomView(footer);
        binding.twRefresh.setEnableRefresh(true);
        binding.twRefresh.setEnableLoadmore(true);
        // Auto load-more starts the next page as soon as the footer comes into view, with no extra
        // pull.
        binding.twRefresh.setAutoLoadMore(true);
        binding.twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.loadMore();
            }
        });
        // The empty text stays hidden until the presenter has answered.
        showEmpty(false);
        // The first page comes through the same refresh path as a pull.
        presenter.refresh();
    }

    @Override
    public void showUsers(List<UserEntity> users) {
        adapter.setData(users);
    }

    @Override
    public void showEmpty(boolean empty) {
        // The text is set on each call because it depends on the isFollowList hook.
        binding.tvEmpty.setText(isFollowList() ? R.string.zone_follows_empty : R.string.zone_fans_empty);
        binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMoreFinish(boolean success, boolean noMore) {
        // Both finish calls run on every answer, because one callback ends either a pull refresh
        // or a load-more, whichever is running.
        binding.twRefresh.finishRefreshing();
        // A failed page leaves load-more as it was, so the footer can try that page again.
        if (success) {
            // the last page is in: no more load-more until the list is pulled again
            binding.twRefresh.setEnableLoadmore(!noMore);
        }
        // Failure wins over noMore: success false gives LOAD_FAIL, success true with noMore true
        // gives NO_MORE_DATA, otherwise LOAD_SUCCESS.
        binding.twRefresh.finishLoadmore(!success ? YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL
                : noMore ? YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA : YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void loadFail(String msg) {
        // A null or empty message falls back to the generic network error toast.
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }
}
