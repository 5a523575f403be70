/*
 * Shows the hot live room list with a banner as its first row. initView wraps the room adapter in
 * a header-and-footer wrapper and asks the presenter to build the banner, which comes back through
 * onAddBanner. The fragment passes itself as the page-change, banner-display and page-click
 * listener. Refresh and load-more are delegated to the presenter. Taps on rooms open the room, and
 * taps on banner pages go to the presenter.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.biz.livelist.adapter.HotLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.livelist.model.HotLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.HotLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * desc  : 热门直播
 */

public class HotLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, HotLiveModel, HotLivePresenter> implements ViewPager.OnPageChangeListener, HotLiveContract.View, BannerDisplayListener, AutoScrollViewPager.OnPageClickListener {


    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.Adapter<BaseBindingAdapter.ViewHolder> innerAdapter = new HotLiveAdapter(mRoomList, (CommonPresenter) presenter);
        // mAdapter and headerAndFooterWrapper point to the same wrapper, so base-class
        // notifications and header changes act on one adapter.
        mAdapter = headerAndFooterWrapper = new HeaderAndFooterWrapper(innerAdapter);
        // Called after the wrapper exists, because the banner is delivered to onAddBanner, which
        // adds it to that wrapper.
        presenter.generateBannerHeader(this, this, this); //生成Banner的头部
        mRecyclerView.setAdapter(mAdapter);
    }

    ///////////////////////////////Fragment回调处理 ////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopAutoScroll in onPause and onHiddenChanged, so the banner scrolls only
        // while the fragment is both resumed and shown.
        presenter.startAutoScroll();   //note 启动banner的自动滚动
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopAutoScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Needed besides onPause because hiding a fragment does not pause it.
        if (hidden) {
            presenter.stopAutoScroll();
        } else {
            presenter.startAutoScroll();
        }
    }


    /**
     * 刷新
     */
    @Override
    protected void onRefreshData() {
        presenter.refreshData();
        // With zero headers the banner is requested again; with one already added, the existing
        // banner is kept.
        if (headerAndFooterWrapper.getHeadersCount() == 0) {
            presenter.generateBannerHeader(this, this, this);
        }
    }

    @Override
    protected void onLoadMoreData() {
        presenter.loadMoreData();
    }

    private HeaderAndFooterWrapper headerAndFooterWrapper;

    @Override
    public void onReFreshSuccess(HomePageRoomDataBean result) {
        super.onReFreshSuccess(result);

        // Notifies the wrapper, which is the adapter actually attached to the RecyclerView.
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {

        if (commonEmptyView != null) {
            commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_live_tips), 7, 11);
            commonEmptyView.setOnTipsClickListener(this);
        }
    }

    @Override
    public void onItemClick(View view, int position, Bitmap bitmap) {
        // Opens the tapped room, passing the whole list and the position within it.
        BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false, 1);

    }

    /**
     * 添加Banner头部
     */
    @Override
    public void onAddBanner(View bannerView) {
        // 添加到头部
        if (headerAndFooterWrapper.getHeadersCount() == 0) {  //note 仅仅添加1条记录
            headerAndFooterWrapper.addHeaderView(bannerView);
        }
    }

    @Override
    public void onPageClick(AutoScrollViewPager view, int position) {
        // Banner page taps go to the presenter along with the tapped page index and this fragment.
        presenter.onPageClick(position, this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the banner's dot indicator in step with the selected page. The other two page
        // callbacks are left empty.
        presenter.setBannerDotLayoutViewSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
