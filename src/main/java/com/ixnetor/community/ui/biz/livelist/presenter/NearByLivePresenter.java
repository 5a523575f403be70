/*
 * Replaces the shared paged request with a nearby request that sends a sex filter, the current
 * uid, the city code, the location string and mDataKey. Results are delivered through
 * subscribeUiHttpRequest. The presenter is its own filter-dialog listener: onFilter remembers the
 * caller's listener and shows the dialog, and confirm stores the chosen sex, forwards it to that
 * listener and reloads page 1.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.contract.NearByLiveContract;
import com.ixnetor.community.ui.biz.livelist.fragment.FilterNearByDialogFragment;

/**
 * //TODO 附近才有的功能
 */
public class NearByLivePresenter extends NearByLiveContract.Presenter implements FilterNearByDialogFragment.FilterAnchorLisenter {

	/**
	 * Static, so every instance in the process shares the chosen filter and keeps it after
	 * recreation. It starts at -1.
	 */
	private static int mSex = -1;
	private FilterNearByDialogFragment.FilterAnchorLisenter mFilterAnchorLisenter;

	@Override
	public int getType() {
		// Neither overridden request below calls getType.
		return -1;
	}

	@Override
	public void refreshData() {
		// Always asks for page 1. The same cache rule as CommonPresenter decides whether the
		// result reaches the view.
		model.requestNearyByLive(true, mSex, PAGE_SIZE, AccountInfoUtils.getCurrentUid(), "" + AccountInfoUtils.getCurrentCityCode(), 1, AccountInfoUtils.getLocationStr(),mDataKey)
			.subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<HomePageRoomDataBean>() {
				private String flag = "";

				@Override
				public void onRequestAndCache(boolean fromCache, HomePageRoomDataBean o) {
					if (fromCache && isNetBeforeCache()) {
						return;
					}
					// The page is reset before the view is updated.
					mPageInex = 1;
					view.onReFreshSuccess(o);

				}

				@Override
				public void onFailed(int errorType, String errorDetail) {
					super.onFailed(errorType, errorDetail);
					view.onReFreshFail(errorDetail);
				}

				@Override
				public void onException(Throwable throwable) {
					super.onException(throwable);
					view.onReFreshException();
				}
			});
	}

	@Override
	public void loadMoreData() {
		// Requests the page after mPageInex. On success the counter advances whether or not the
		// page had rooms, and noMoreData is not called here.
		model.requestNearyByLive(true, mSex, PAGE_SIZE, AccountInfoUtils.getCurrentUid(), "" + AccountInfoUtils.getCurrentCityCode(), mPageInex + 1, AccountInfoUtils.getLocationStr(),mDataKey)
			.subscribeUiHttpRequest(new RxCallbackSubscriber<HomePageRoomDataBean>() {
				@Override
				public void onSuccess(HomePageRoomDataBean bean) {
					view.onLoadMoreSuccess(bean);
					mPageInex++;
				}

				@Override
				public void onFailed(int errorType, String errorDetail) {
					super.onFailed(errorType, errorDetail);
					view.onLoadMoreFail(errorDetail);
				}
			});
	}

	/**
	 * Stores the caller's listener first, then shows the dialog with this presenter as its
	 * listener, so confirm can reach both.
	 */
	public void onFilter(FilterNearByDialogFragment.FilterAnchorLisenter lisenter) {
		mFilterAnchorLisenter = lisenter;
		FilterNearByDialogFragment instance = FilterNearByDialogFragment.newInstance();
		instance.setmFilterAnchorLisenter(this);
		instance.show(view.getBaseActivity().getSupportFragmentManager(), "FilterNearByDialogFragment");
	}

	@Override
	public void confirm(int sex) {
		// Stored before the refresh below so that the new request carries the chosen value.
		mSex = sex;
		if (mFilterAnchorLisenter != null) {
			mFilterAnchorLisenter.confirm(sex);
		}
		refreshData();
	}

}
