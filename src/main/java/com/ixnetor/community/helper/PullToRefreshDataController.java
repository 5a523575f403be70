/*
 * Base class for paged lists shown in a TwinklingRefreshLayout. A subclass supplies one request
 * per page through getObserver. loadData sends it, replaces adapter data for page 1 and appends
 * for later pages. The class tracks the current page, page size and whether the last page was
 * reached, and a gettingData flag stops overlapping requests. An optional empty view is shown
 * whenever the adapter has no items. Subclasses react through the onLoad* hooks, and onDestroy
 * drops the pending request.
 */
package com.ixnetor.community.helper;

import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.BaseNextPageEntity;

import rx.Subscription;

public abstract class PullToRefreshDataController<T extends BaseNextPageEntity> {

    /**
     * Null means no empty-state handling. Otherwise it is either a view with the shared id already
     * inside the layout, or the view passed to the constructor.
     */
    private View emptyView;

    protected abstract ObservableWrapper<T> getObserver(int page);

    /**
     * Visibility given to a newly added empty view before any data arrives. Override to start it
     * hidden.
     */
    protected int getEmptyViewInitState() {
        return View.VISIBLE;
    }

    /**
     * 初始数据传递
     */

    public PullToRefreshDataController(BaseRecyclerAdapter adapter, BaseView baseView, TwinklingRefreshLayout refreshLayout) {
        // Enables pull-to-refresh and load-more with no empty view.
        this(adapter, baseView, refreshLayout, true, true, null);
    }

    public PullToRefreshDataController(final BaseRecyclerAdapter adapter, BaseView baseView, TwinklingRefreshLayout refreshLayout, boolean pullToRefresh, boolean loadmore, View emptyView) {
        this.adapter = adapter;
        this.baseView = baseView;
        this.refreshLayout = refreshLayout;

        // If the layout already holds a view with this id, that view is used and the emptyView
        // argument is not added.
        this.emptyView = refreshLayout.findViewById(R.id.pull_controller_empty_view);

        this.mLoadMore = loadmore;


        if (emptyView != null && this.emptyView == null) {
            emptyView.setId(R.id.pull_controller_empty_view);
            this.emptyView = emptyView;
            // After addView the view has layout params, which are then widened to fill the layout.
            refreshLayout.addView(emptyView);
            emptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            emptyView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            emptyView.requestLayout();
            emptyView.setVisibility(getEmptyViewInitState());
        }
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                nextPage();
            }
        });
        // Keeps the empty view in step with full data changes made outside loadData as well.
        adapter.setDataSetChangeCallback(new BaseRecyclerAdapter.OnDataSetChangeCallback() {
            @Override
            public void onAllChange() {
                super.onAllChange();
                if (PullToRefreshDataController.this.emptyView == null) {
                    return;
                }
                if (adapter.getItemCount() == 0) {
                    PullToRefreshDataController.this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    PullToRefreshDataController.this.emptyView.setVisibility(View.GONE);
                }

            }
        });

        footerView = new YzFooterView(baseView.getContext());
        footerView.setFooterText(ResourceUtils.getString(R.string.loading), ResourceUtils.getString(R.string.no_more));

        refreshLayout.setBottomView(footerView);
        refreshLayout.setHeaderView(new YzHeaderView(baseView.getContext()));
        refreshLayout.setAutoLoadMore(loadmore);
        refreshLayout.setEnableRefresh(pullToRefresh);
        refreshLayout.setEnableLoadmore(loadmore);

        // Pull-down reloads page 1 without the loading indicator. Reaching the bottom requests the
        // next page.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                nextPage();
            }
        });
    }

    private YzFooterView footerView;

    /**
     * 当前加载页
     */
    private int currentPage = 1;

    /**
     * -1 means the total is unknown, which turns off the page-limit check in loadData.
     */
    private int totalPage = -1;

    /**
     * Stays 0 until initData or the first page response sets it. Used to detect the last page when
     * the server gives no total.
     */
    private int pageSize;

    private boolean isLastPage;

    private BaseRecyclerAdapter adapter;

    private BaseView baseView;

    private TwinklingRefreshLayout refreshLayout;

    /**
     * True while a request is in flight. A page-1 load clears it, so a refresh overrides a pending
     * load-more.
     */
    private boolean gettingData;

    private Subscription mSubscription;

    private boolean mLoadMore;

    public void initData(boolean showLoadingInitData, int pageSize) {
        loadData(1, true, showLoadingInitData, pageSize);
    }

    /**
     * Reuses the stored pageSize. When that is 0, the first response decides the size.
     */
    public void initData() {
        loadData(1, true, true, pageSize);
    }

    private void refreshData() {
        loadData(1, false, false, pageSize);
    }

    protected int getPageSize() {
        return pageSize;
    }

    private void unsubscribeLastSubscription() {

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Page 1 always wins: it drops the previous subscription and resets gettingData before the
     * checks below. Later pages are skipped while another load is running.
     */
    private void loadData(final int page, final boolean initData, final boolean showLoadingInitData, final int size) {
        if (page == 1) {
            unsubscribeLastSubscription();
            if (showLoadingInitData) {
                baseView.hideLoading();
            }
            gettingData = false;
        }

        // Another load is running, so only the pull indicators are closed.
        if (gettingData) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        } else if (page != 1 && totalPage != -1 && totalPage < page) {
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
            refreshLayout.finishLoadmore();
        } else {
            // Zero or less keeps the current size. nextPage passes 0.
            if (size > 0) {
                pageSize = size;
            }
            gettingData = true;
            mSubscription = getObserver(page)

                    .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<T>() {
                        @Override
                        public void onSuccess(T t) {
                            if (t.httpRequestSuccess()) {
                                currentPage = page;
                                if (page == 1) {
                                    // If neither the response nor the caller gives a size, the
                                    // number of items received becomes the page size, e.g. 15.
                                    // Otherwise a positive response size wins, e.g. 20, and the
                                    // caller's size is used otherwise, e.g. 10.
                                    if (t.pageSize == 0 && size <= 0) {
                                        pageSize = t.getCurrentPageSize();
                                    } else {
                                        pageSize = t.pageSize <= 0 ? size : t.pageSize;
                                    }
                                }
                                onLoadDataSuccess(page, t, initData);
                                // Without a total, a short page ends the list: with a page size of
                                // 20, receiving 12 items marks the last page. With a total of 5,
                                // page 5 is last.
                                if (t.totalPage() == -1) {
                                    isLastPage = t.getCurrentPageSize() < pageSize;
                                } else {
                                    isLastPage = t.totalPage() == currentPage;
                                }
                                // Load-more turned off at construction stays off. Otherwise it is
                                // enabled until the last page.
                                refreshLayout.setEnableLoadmore(mLoadMore ? !isLastPage : mLoadMore);
                                if (page == 1) {
                                    adapter.clearData();
                                    adapter.setData(t.getPageData());
                                } else {
                                    adapter.addData(t.getPageData());
                                }
                                adapter.notifyDataSetChanged();
                                // An empty page shows the no-more footer, then closes it after 200
                                // ms.
                                if (CollectionsUtils.isEmpty(t.getPageData())) {
                                    refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);

                                    refreshLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshLayout.finishLoadmore();
                                        }
                                    }, 200);

                                } else {
                                    refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
                                }
                                refreshLayout.finishRefreshing();
                            } else {
                                // The detail toast appears only for failures on the first page and
                                // only if autoMessage allows it.
                                if (autoMessage() && page == 1) {
                                    t.toastDetail();
                                }
                                // Receives currentPage, the last page that loaded successfully,
                                // not the page just requested.
                                onLoadDataError(currentPage, false, t);
                                refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
                                refreshLayout.finishRefreshing();
                            }
                            onLoadComplete(t, false, initData);
                        }


                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            // Network failures pass the requested page, true, and no response.
                            onLoadDataError(page, true, null);
                            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
                            refreshLayout.finishRefreshing();
                            onLoadComplete(null, true, initData);
                        }

                        @Override
                        public void onComplete() {
                            // Clears the in-flight flag, hides the initial loading view and
                            // refreshes the empty view from the adapter's item count.
                            gettingData = false;
                            if (initData && showLoadingInitData) {
                                baseView.hideLoading();
                            }

                            if (PullToRefreshDataController.this.emptyView != null) {
                                if (adapter.getItemCount() == 0) {
                                    PullToRefreshDataController.this.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    PullToRefreshDataController.this.emptyView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            // The loading view gets the subscription just created for this request.
            if (initData && showLoadingInitData) {
                baseView.showLoading(mSubscription);
            }
        }
    }


    protected void onLoadDataError(int page, boolean isNetError, T t) {
    }

    protected void onLoadDataSuccess(final int page, T t, boolean initData) {
    }

    /**
     * 每个子view的加载请求完毕是调用
     */
    protected void onLoadComplete(T t, Boolean netError, boolean isInitData) {
    }

    /**
     * 如果加载页面有错误，是否自动弹窗
     */
    protected boolean autoMessage() {
        return true;
    }


    /**
     * Size 0 keeps the page size set by earlier loads.
     */
    private void nextPage() {
        loadData(currentPage + 1, false, false, 0);
    }

    public Subscription getSubscription() {
        return mSubscription;
    }

    public void onDestroy() {
        unsubscribeLastSubscription();
    }
}
