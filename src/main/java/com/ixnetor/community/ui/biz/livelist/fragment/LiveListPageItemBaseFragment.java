/*
 * Base for the live-list pages: it sets up a pull-to-refresh layout with auto load-more, a room
 * list shown through mAdapter, an empty view, and a helper that shows the home title and bottom
 * bars. Subclasses implement initEmptyView, onRefreshData and onLoadMoreData, and the presenter
 * answers through the CommonView callbacks. Those callbacks replace mRoomList on refresh, append
 * to it on load-more, and tell the refresh layout how each request ended. The first refresh starts
 * in initView and runs again whenever the page is shown after being hidden. initView looks up
 * views in the parent fragment and the activity, so it needs both to be present.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.helper.BDLocationManager;
import com.ixnetor.community.helper.HomePageTitleBarNavigationBarHelper;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;
import com.ixnetor.community.ui.biz.livelist.listener.GetLocationCallBack;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding type must extend FragmentLivelistItemPageBinding because initView reads its views,
 * and the presenter must extend CommonPresenter for refreshData.
 */
public abstract class LiveListPageItemBaseFragment<T extends FragmentLivelistItemPageBinding, M extends BaseModel, P extends CommonPresenter> extends
        YzBaseFragment<T, M, P> implements LiveCommonContract.CommonView, CommonEmptyView.OnTipsClickListener {

    protected RecyclerView.LayoutManager mLayoutManager;

    protected RecyclerView.Adapter mAdapter;

    protected TwinklingRefreshLayout mRefreshLayout;

    protected RecyclerView mRecyclerView;

    protected FrameLayout mFragmentContainer;

    protected CommonEmptyView mCommonEmptyView;
    protected List<RoomEntity> mRoomList = new ArrayList<>();

    private HomePageTitleBarNavigationBarHelper mHideShowHelper;
    private View mTopTitleBar;
    private View mBottomBar;
    private int mScrollDis = 0;
    private int mScrollUpDis = 0;
    private int mScrollDownDis = 0;
    protected RecyclerViewHeader mRecyclerViewHeader;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mRecyclerViewHeader is assigned only in initView, so the attach below needs initView to
        // have run inside super.onCreateView.
        View rlt = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerViewHeader.attachTo(mRecyclerView, true);
        return rlt;

    }

    @Override
    protected void initView(Bundle savedInstance) {
        mRefreshLayout = binding.hotLiveReFreshLayout;
        mRecyclerView = binding.recyclerview;
        mCommonEmptyView = binding.emptyLayout;
        mFragmentContainer = binding.fragmentContainer;
        mRecyclerViewHeader = binding.recyclerviewHeader;
        mRefreshLayout.setHeaderView(new YzHeaderView(getContext()));
        mRefreshLayout.setBottomView(new YzFooterView(getContext()));
        // With auto load-more, reaching the list bottom triggers onLoadMore without a pull.
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableLoadmore(true);

        //隐藏与显示的view
        mTopTitleBar = getParentFragment().getView().findViewById(R.id.live_homepage_topbar);
        // The bottom bar is looked up from the activity's decor view because it lies outside this
        // fragment's view tree.
        mBottomBar = getActivity().getWindow().getDecorView().findViewById(R.id.homepage_bottom_bar);
        mHideShowHelper = new HomePageTitleBarNavigationBarHelper(mTopTitleBar, mBottomBar);
        // Pull-down calls onRefreshData and load-more calls onLoadMoreData, both supplied by
        // subclasses.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                onRefreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                onLoadMoreData();
            }

        });

        mCommonEmptyView.setEmptyTipsColor(getResColor(R.color.transparent_60));
        initEmptyView(mCommonEmptyView);
        // Starts the first fetch; results come back through onReFreshSuccess, onReFreshFail or
        // onReFreshException.
        presenter.refreshData();
        addHeaderTopMarginView();

        BDLocationManager.getInstance().startLocation(new GetLocationCallBack());
    }

    private void addHeaderTopMarginView() {
        LinearLayout topMarginView = new LinearLayout(getContext());
        View view = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.live_list_page_topbar_height));
        topMarginView.addView(view, layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist_item_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page becomes visible again, the list is refreshed from scratch.
        if (!hidden) {
            presenter.refreshData();
        }


    }

    @Override
    public void onLoadMoreSuccess(HomePageRoomDataBean result) {
        // A successful but empty page marks the footer NO_MORE_DATA, any non-empty page marks
        // LOAD_SUCCESS; the rooms are then appended and deduplicated before the adapter redraws.
        if (result.httpRequestSuccess()) {
            if (result.getRooms().size() != 0)
                mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
            else
                mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);

            mRoomList.addAll(result.getRooms());
            CollectionsUtils.removeDuplicate(mRoomList);
            mAdapter.notifyDataSetChanged();
        } else {
            YzToastUtils.show(result.getDetail());
            mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        }
    }

    @Override
    public void onLoadMoreFail(String msg) {
        if (!StringUtils.isEmpty(msg))
            YzToastUtils.show(msg);
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void noMoreData() {
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }


    @Override
    public void onReFreshSuccess(HomePageRoomDataBean result) {
        // Results that arrive after the fragment has left its activity are dropped.
        if (getActivity() != null) {
            if (result.httpRequestSuccess()) {
                // Only the care page passes through careAndReonmmendAnchor before the list is
                // filled.
                if (this instanceof CareAboutLiveFragment) {
                    careAndReonmmendAnchor(result);
                }

                // An empty result shows the empty view; otherwise the empty view is hidden.
                if (result.getRooms().size() == 0) {
                    mCommonEmptyView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setLoadingMore(true);
                } else {
                    mCommonEmptyView.setVisibility(View.GONE);
                    mRefreshLayout.setLoadingMore(false);
                }
                mRefreshLayout.finishRefreshing(true);
                // Refresh replaces the whole list rather than appending, so earlier load-more
                // pages are discarded.
                mRoomList.clear();
                mRoomList.addAll(CollectionsUtils.removeDuplicate(result.getRooms()));
                mAdapter.notifyDataSetChanged();
                LogUtils.debug("--------onReFreshSuccess--------- result.getRooms().size() = " + result.getRooms().size());
            } else {
                result.toastDetail();
                mRefreshLayout.finishRefreshing(true);
            }
        }
    }

    @Override
    public void onReFreshFail(String msg) {
        if (getActivity() != null) {
            YzToastUtils.show(msg);
            mRefreshLayout.finishRefreshing(true);
        }
    }

    @Override
    public void onReFreshException() {
        if (getActivity() != null) {
            mRefreshLayout.finishRefreshing(false);
            // The empty view appears only when nothing was loaded before, so rooms already on
            // screen stay visible after a network failure.
            if (mRoomList.size() == 0) {
                mCommonEmptyView.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.setLoadingMore(true);
            YzToastUtils.show(getString(R.string.net_not_connected));
        }
    }

    /**
     * Hook with an empty default, called from onReFreshSuccess only for CareAboutLiveFragment
     * instances.
     */
    protected void careAndReonmmendAnchor(HomePageRoomDataBean result) {
    }

    protected abstract void initEmptyView(CommonEmptyView emptyView);

    protected abstract void onLoadMoreData();

    protected abstract void onRefreshData();

    /**
     * Tapping the empty-view tip starts a normal stream from this page.
     */
    @Override
    public void onTipClick() {
        StartStreamFragment.startNormalStreaming(this);
    }


    /**
     * Implemented by the container, whose goHotLive moves its pager to page 0.
     */
    public interface GoHotLiveFragment {
        void goHotLive();
    }

    /**
     * The helper is set only in initView, so calls made before the view exists do nothing; the
     * container calls this on every page selection.
     */
    public void showTitleNavigationBar() {
        if (mHideShowHelper != null)
            mHideShowHelper.show();
    }
}
