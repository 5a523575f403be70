/*
 * Shows the family leaderboard for this week or last week, with paged load-more at the bottom.
 * initView builds the top view, the adapter and the refresh layout, then simulates a click on tab
 * 1. onTabClick clears the data, stores the chosen week in presenter.isThisWeek and calls getData,
 * which asks for page 1 of that week. The rows live in presenter.familyDataList, which is handed
 * to the adapter and emptied by cleanData. The presenter then fills the header, refreshes the list
 * and sets the footer's load-more state through the View callbacks.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.biz.ranklist.adapter.FamilyRankListAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.FamilyListPresenter;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.rank_list.FamilyListTop1View;

import java.util.List;

/**
 * 家族榜
 */
public class FamilyRankFragment extends YzBaseFragment<FragmentRankListBaseBinding, RankListModel, FamilyListPresenter>
        implements RankListMainContract.View, RankListTabView.OnTabClickListener {
    private FamilyRankListAdapter adapter;
    /**
     * Serves as the adapter's header and also holds the week tabs, whose clicks come back to
     * onTabClick.
     */
    private FamilyListTop1View familyListTop1View;
    private YzFooterView footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_base;
    }


    @Override
    protected void initView(Bundle savedInstance) {
        familyListTop1View = new FamilyListTop1View(getContext());
        binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FamilyRankListAdapter(getContext(), familyListTop1View);
        binding.rcvList.setAdapter(adapter);
        binding.rcvList.addOnScrollListener(scrollListener);
        binding.layoutEmpty.ytvEmptyTips.setText(getResString(R.string.temp_no_rank_list));
        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getResString(R.string.loading_list_tips));
        footerView.setNoMoreText(getResString(R.string.no_more_tips));
        binding.tkRefresh.setEnableLoadmore(true);
        // Pull-to-refresh is off, so new data comes only from load-more, tab clicks, becoming
        // visible or a fragment result.
        binding.tkRefresh.setEnableRefresh(false);
        binding.tkRefresh.setEnableOverScroll(true);
        binding.tkRefresh.setHeaderView(new YzHeaderView(getContext()));

        familyListTop1View.setTabOnClickListener(this);

        binding.tkRefresh.setBottomView(footerView);
        binding.tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more reads the same isThisWeek flag as getData but passes false as its
                // cache flag, so both stay on the selected week.
                presenter.getLoadmoreFamilyWeekList(getWeekKey(presenter.isThisWeek), false);
            }
        });

        // 初始化完成后模拟一次点击展示数据
        performTabClick(1);

        showEmpty(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainer = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created only in initView, so this line relies on super.onCreateView
        // having already built it.
        adapter.setDataList(presenter.familyDataList);
        return mContainer;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // showEmpty also clears the header view, so the header stays blank until the reload
            // started by getData fills it again.
            showEmpty(false);
            getData();
        }
    }

    /**
     * Pauses Glide image loads while the list scrolls and resumes them once it comes to rest.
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
    public void setHeaderData(List list) {
        // The list argument is ignored. When the presenter's list is empty, the header is left as
        // it is, which is already cleared by cleanData or showEmpty.
        if (CollectionsUtils.isNotEmpty(presenter.familyDataList)) {
            familyListTop1View.setData(presenter.familyDataList);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void cleanData() {
        showEmpty(false);
        // Clears the list that was passed to the adapter in onCreateView, and the notify below
        // redraws the empty rows.
        presenter.familyDataList.clear();
        familyListTop1View.cleanHeaderView();
        // Guards calls made before initView has created the adapter.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty(boolean show) {
        // Runs on every call, including showEmpty(false), so hiding the empty layout also wipes
        // the header.
        familyListTop1View.cleanHeaderView();
        binding.layoutEmpty.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        familyListTop1View.setDivideMask(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getData() {
        // Always asks for page 1 with its cache flag set to true, for the week that
        // presenter.isThisWeek selects.
        presenter.getFamilyWeekList(getWeekKey(presenter.isThisWeek), true, 1);
    }

    @Override
    public void setTabTitleList(List<String> tabTitleList) {

    }


    /**
     * 选择对应的家族时间榜
     *
     * @param tabIndex 0:上周榜 1:本周榜
     */
    public void performTabClick(int tabIndex) {        //对外接口选择指定的家族时间榜
        onTabClick(tabIndex);
    }

    /**
     * For example, true gives "0" (this week) and false gives "-1" (last week), and both getData
     * and load-more send this value.
     */
    private String getWeekKey(boolean isThisWeek) {
        //0 代表本周     -1代表上周
        return isThisWeek ? "0" : "-1";
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent fragmentResult) {
        super.onFragmentResult(requestCode, resultCode, fragmentResult);
        switch (requestCode) {
            // A result with request code 128 reloads the first page of the current week.
            case 128:
                getData();
                break;
        }
    }

    /**
     * 切换当前时间段 到获取该时间段数据
     */
    @Override
    public void onTabClick(int index) {
        presenter.lastRequestUnsubscribe();

        cleanData();
        // Any index other than 0 or 1 still clears the list, but no request is made.
        switch (index) {
            case 0:
                // The week is stored on the presenter, so later getData and load-more calls use it
                // until the next tab click.
                presenter.isThisWeek = false;
                familyListTop1View.changeToRankListTab(0);
                getData();
                break;
            case 1:
                presenter.isThisWeek = true;
                familyListTop1View.changeToRankListTab(1);
                getData();
                break;
        }
    }

}
