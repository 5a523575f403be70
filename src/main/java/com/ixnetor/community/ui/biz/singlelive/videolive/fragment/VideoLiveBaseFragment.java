/*
 * Drives a refreshable anchor list from the presenter's callbacks. Pulls and end-of-list scrolls
 * are forwarded to refreshData and loadMoreData, and the presenter answers through the View
 * methods here, which edit mDataList, notify mAdapter and close the refresh or load-more state.
 * Setup ends by starting a refresh, and mAdapter, which every success callback touches, is
 * assigned only by the subclass. getItem gives the presenter read access to the rows for taps.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the one-to-one live list pages: a list of anchors with pull to refresh, load-more at the
 * end and an empty view. The subclass sets the layout manager and the adapter over mDataList in its
 * initView, after this one's.
 */
public abstract class VideoLiveBaseFragment<T extends FragmentSingleLiveBaseLayoutBinding, M extends BaseModel, P extends SingleLiveContract.Presenter>
        extends YzBaseFragment<T, M, P> implements SingleLiveContract.View, CommonEmptyView.OnTipsClickListener {

    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter mAdapter;
    /**
     * The anchors shown; refresh replaces them and load-more appends.
     */
    protected List<RespSingleLiveBean.ResultsBean> mDataList = new ArrayList<>();
    protected TwinklingRefreshLayout mRefreshLayout;
    protected CommonEmptyView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_live_base_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        recyclerView = binding.recyclerView;
        mRefreshLayout = binding.twRefresh;
        mEmptyView = binding.emptyView;
        mRefreshLayout.setHeaderView(new YzHeaderView(getContext()));
        mRefreshLayout.setBottomView(new YzFooterView(getContext()));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.loadMoreData();
            }
        });
        initEmptyView(mEmptyView);
        // The first page is requested here, while the list is still empty.
        presenter.refreshData();
    }

    protected abstract void initEmptyView(CommonEmptyView emptyView);

    @Override
    public void onTipClick() {
    }

    @Override
    public void onRefreshSuccess(RespSingleLiveBean bean) {
        // A successful refresh replaces the whole list, even when the new page is shorter.
        mDataList.clear();
        if (bean.getResults() != null) {
            // Duplicates within the page are dropped before the rows are shown.
            mDataList.addAll(CollectionsUtils.removeDuplicate(bean.getResults()));
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        // An empty list has nothing more to load.
        mRefreshLayout.setLoadingMore(mDataList.isEmpty());
        mRefreshLayout.finishRefreshing(true);
    }

    @Override
    public void onRefreshFail(String errorMessage) {
        // A null or empty message, as sent on exceptions, shows the not-connected text instead.
        ToastUtils.show(StringUtils.isEmpty(errorMessage) ? getString(R.string.net_not_connected) : errorMessage);
        mRefreshLayout.finishRefreshing(false);
        // Rows already shown stay after a failed refresh; the empty view appears only when there
        // were none.
        if (mDataList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreSuccess(RespSingleLiveBean bean) {
        // A null or empty page ends load-more with the no-more footer and leaves the list and the
        // adapter untouched.
        if (CollectionsUtils.isEmpty(bean.getResults())) {
            mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
            return;
        }
        mDataList.addAll(bean.getResults());
        CollectionsUtils.removeDuplicate(mDataList);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void onLoadMoreFail(String errorMessage) {
        // Unlike a failed refresh, this changes neither the list nor the empty view; only the
        // footer shows the failure.
        ToastUtils.show(StringUtils.isEmpty(errorMessage) ? getString(R.string.net_not_connected) : errorMessage);
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public RespSingleLiveBean.ResultsBean getItem(int position) {
        // Out-of-range positions give null instead of throwing: with 5 rows, position 5 or -1
        // gives null.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }
}
