/*
 * Shows a vertical list of video-live rooms with an auto-scrolling banner as the list header.
 * initView wraps the row adapter in a HeaderAndFooterWrapper and asks BannerGenerateUtils to build
 * the banner, passing in the fragment itself, which handles page changes, banner delivery and page
 * clicks. The banner view comes back through onAddBanner. Its auto scroll is started and stopped
 * on resume, pause and hidden-state changes. An empty list shows a notice whose tip opens
 * SingleLiveSetFragment.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.biz.singlelive.videolive.adapter.HotVideoLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.videolive.contract.HotVideoLiveContract;
import com.ixnetor.community.ui.biz.singlelive.videolive.model.HotVideoLiveModel;
import com.ixnetor.community.ui.biz.singlelive.videolive.presenter.HotVideoLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BannerGenerateUtils;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

public class HotVideoLiveFragment extends VideoLiveBaseFragment<FragmentSingleLiveBaseLayoutBinding, HotVideoLiveModel, HotVideoLivePresenter> implements ViewPager.OnPageChangeListener, BannerDisplayListener, HotVideoLiveContract.View, AutoScrollViewPager.OnPageClickListener {

    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private BannerGenerateUtils bannerGenerateUtils;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The row adapter reads the same mDataList as the fragment; mAdapter and
        // headerAndFooterWrapper end up referencing one wrapper, and onAddBanner later adds the
        // header to it.
        RecyclerView.Adapter<BaseBindingAdapter.ViewHolder> innerAdapter = new HotVideoLiveAdapter((SingleLiveContract.Presenter) presenter, mDataList);
        mAdapter = headerAndFooterWrapper = new HeaderAndFooterWrapper(innerAdapter);
        bannerGenerateUtils = new BannerGenerateUtils();
        // bannerGenerateUtils is created only here, and onResume, onPause and onHiddenChanged
        // dereference it, so those callbacks depend on initView having run first.
        bannerGenerateUtils.generateBannerHeader(getContext(), this, this, this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            commonEmptyView.setlinkTextClick(getString(R.string.video_live_hot_empty_notice), 12, 14);
            commonEmptyView.setOnTipsClickListener(this);
        }

    }

    @Override
    public void onTipClick() {
        startFragment(SingleLiveSetFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerGenerateUtils.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerGenerateUtils.stopAutoScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment without pausing it stops the banner, and showing it again restarts
        // the scroll.
        if (hidden) {
            bannerGenerateUtils.stopAutoScroll();
        } else {
            bannerGenerateUtils.startAutoScroll();
        }
    }

    @Override
    public void onAddBanner(View view) {
        // The banner is added only while no header exists, so a second delivery does not stack a
        // duplicate header.
        if (headerAndFooterWrapper.getHeadersCount() == 0) {
            headerAndFooterWrapper.addHeaderView(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot indicator in step with the selected banner page.
        bannerGenerateUtils.setBannerDotLayoutViewSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageClick(AutoScrollViewPager view, int position) {
        bannerGenerateUtils.onPageClick(this,position,this);
    }
}
