/*
 * Presenter for the hot list, which uses type 3 for the shared paged request. It also wraps a
 * BannerGenerateUtils instance for building the banner header, starting and stopping auto-scroll,
 * moving the dot indicator and handling banner page clicks.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import android.support.v4.view.ViewPager;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.util.BannerGenerateUtils;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * //TODO 热播才有的功能
 */
public class HotLivePresenter extends HotLiveContract.Presenter {
	/**
	 * All banner state lives in this one instance, which every banner method below shares.
	 */
	BannerGenerateUtils bannerGenerateUtils = new BannerGenerateUtils();

	@Override
	public int getType() {
		// Sent as the type argument of the shared home-page request.
		return 2;
	}

	/**
	 * 添加banner
	 */
	public void generateBannerHeader(BannerDisplayListener bannerDisplayListener, ViewPager.OnPageChangeListener onPageChangeListener, AutoScrollViewPager.OnPageClickListener onPageClickListener) {
		bannerGenerateUtils.generateBannerHeader(getContext(), bannerDisplayListener, onPageChangeListener, onPageClickListener);
	}

	public void startAutoScroll() {
		bannerGenerateUtils.startAutoScroll();
	}

	public void stopAutoScroll() {
		bannerGenerateUtils.stopAutoScroll();
	}

	public void setBannerDotLayoutViewSelection(int position) {
		bannerGenerateUtils.setBannerDotLayoutViewSelection(position);
	}

	public void onPageClick(int position, BaseView fragment) {
		// Passes the presenter's own view together with the fragment it was given.
		bannerGenerateUtils.onPageClick(view, position, fragment);
	}



}
