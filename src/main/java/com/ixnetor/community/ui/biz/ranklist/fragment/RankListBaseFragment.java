/*
 * Base for rank list screens, showing a RecyclerView whose adapter is built around a top-three
 * header view, with rows from the presenter's list and load-more through the refresh layout.
 * initView lets the subclass set itself up through initDiff, builds the header from viewType,
 * wires the footer, listener and adapter, then selects tab 0. Each tab change cancels the last
 * request and clears the page, key, list and header. For viewType 7 it then records the week-star
 * tab and calls weekStarRankListSwitchTab; otherwise it sets currentList and calls requestDayList
 * or requestWeekList. Paging runs loadMore, then getData, then the subclass's requestData, and the
 * presenter reports back through the load-more and empty-state methods.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.adapter.HomepageRankListAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;

import java.util.List;

public abstract class RankListBaseFragment<T extends FragmentRankListBaseBinding, M extends RankListModel, P
        extends RankListPresenter> extends YzBaseFragment<T, M, P> implements RankListMainContract.View,
        TabUnderlineIndicatorView.OnTabClickListener {

    protected HomepageRankListAdapter rankListAdapter;
    protected RichCharmTopThreeView richCharmTopThreeView;
    /**
     * Set by getData before requestData runs, and true only when the request is for page 0.
     */
    protected boolean cache;
    protected YzFooterView footerView;
    public boolean hidden;
    /**
     * Read right after initDiff to build the header and, on tab clicks, to choose the week-star
     * path when it is 7, so it has to be set by then.
     */
    protected int viewType;
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    /**
     * onTabClick sets currentList to 4, 3 or 1 for tabs 0, 1 and 2 outside the week-star view;
     * areaId starts at -1 and is only stored in this class.
     */
    public int currentList, areaId = -1;
    public boolean isZoneRank = false;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setZoneRank(boolean zoneRank) {
        isZoneRank = zoneRank;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_base;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        EventBus.get().register(this);
        initDiff();
        richCharmTopThreeView = new RichCharmTopThreeView(viewType, getContext());
        richCharmTopThreeView.setOnTabClickListener(this);
        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getResString(R.string.loading_list_tips));
        footerView.setNoMoreText(getResString(R.string.no_more_tips));
        rankListAdapter = new HomepageRankListAdapter(getContext(), richCharmTopThreeView);
        binding.tkRefresh.setBottomView(footerView);
        binding.tkRefresh.setOnRefreshListener(refreshListenerAdapter);
        binding.tkRefresh.setEnableRefresh(false);
        binding.rcvList.setLayoutManager(manager);
        binding.rcvList.addOnScrollListener(scrollListener);
        binding.rcvList.setAdapter(rankListAdapter);
        if (isZoneRank) {
            onTabClick(0);
        } else {
            onTabClick(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Points the adapter at the presenter's own list, so cleanData and the presenter change
        // the rows in place and notifyDataSetChanged redraws them.
        rankListAdapter.setDataList(presenter.dataList);
        return view;
    }

    public void showChangeTab(boolean show) {
        richCharmTopThreeView.showChangeTab(show);
    }

    public abstract void initDiff();

    //请求周榜数据
    public abstract void requestWeekList();

    //请求日榜数据
    public abstract void requestDayList();

    /**
     * Called by the refresh layout's load-more callback, so a page request goes through getData
     * like any other request.
     */
    public void loadMore() {
        getData();
    }

    @Override
    public void setHeaderData(List list) {
        richCharmTopThreeView.setData(list);
    }

    @Override
    public void notifyDataSetChanged() {
        rankListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreSuccess() {
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void loadMoreFailed() {
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void loadMoreNoData() {
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }

    @Override
    public void cleanData() {
        // Resets paging so the next getData asks for the first page with an empty key, which also
        // makes cache true.
        presenter.currentPage = 0;
        presenter.datakey = "";
        presenter.dataList.clear();
        notifyDataSetChanged();
        setEmptyVisibility(View.GONE);
        richCharmTopThreeView.cleanHeaderView();
    }

    public abstract void requestData();

    @Override
    public void getData() {
        // Cancels the presenter's last request before starting another one.
        presenter.lastRequestUnsubscribe();
        binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
        // cache is true only for the first page, for example right after cleanData has set
        // currentPage to 0.
        cache = presenter.currentPage == 0;
        requestData();
    }

    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            loadMore();
        }
    };

    @Override
    public void onTabClick(int index) {
        // Example: tab 2 outside the week-star view cancels, clears, sets currentList to 1, turns
        // auto load-more off and calls requestWeekList. Tab 3 outside it only marks the header tab
        // and loads nothing.
        presenter.lastRequestUnsubscribe();
        cleanData();
        switch (index) {
            case 0:
                if (viewType == 7) {
                    RankListHelper.getInstance().setWeekStarCurrentList(0);
                    enableAutoLoadMore(false);
                    weekStarRankListSwitchTab();
                } else {
                    currentList = 4;
                    enableAutoLoadMore(false);
                    requestDayList();
                }
                richCharmTopThreeView.performTabClick(0);
                break;
            case 1:
                if (viewType == 7) {
                    RankListHelper.getInstance().setWeekStarCurrentList(1);
                    enableAutoLoadMore(false);
                    weekStarRankListSwitchTab();
                } else {
                    currentList = 3;
                    enableAutoLoadMore(false);
                    requestDayList();
                }
                richCharmTopThreeView.performTabClick(1);
                break;
            case 2:
                if (viewType == 7) {
                    RankListHelper.getInstance().setWeekStarCurrentList(2);
                    enableAutoLoadMore(false);
                    weekStarRankListSwitchTab();
                } else {
                    currentList = 1;
                    enableAutoLoadMore(false);
                    requestWeekList();
                }
                richCharmTopThreeView.performTabClick(2);
                break;
            case 3:
                if (viewType == 7) {
                    RankListHelper.getInstance().setWeekStarCurrentList(3);
                    enableAutoLoadMore(false);
                    weekStarRankListSwitchTab();
                }
                richCharmTopThreeView.performTabClick(3);
                break;
        }
    }

    /**
     * Empty hook, called for viewType 7 after the chosen tab is stored in RankListHelper; override
     * it to load that tab.
     */
    protected void weekStarRankListSwitchTab() {

    }

    /**
     * Pauses Glide image loads while the list scrolls and resumes them when it is idle.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(getContext()).resumeRequests();
            } else {
                Glide.with(getContext()).pauseRequests();
            }
        }
    };

    /**
     * The empty layout and the header's divider mask always take the same visibility.
     */
    public void setEmptyVisibility(int visibility) {
        binding.layoutEmpty.getRoot().setVisibility(visibility);
        richCharmTopThreeView.setDivideMask(visibility);
    }

    /**
     * Sets both load-more switches together; every tab change turns them off.
     */
    protected void enableAutoLoadMore(boolean enable) {
        binding.tkRefresh.setEnableLoadmore(enable);
        binding.tkRefresh.setAutoLoadMore(enable);
    }
}
