/*
 * Base presenter for paged live-room lists. onCreate casts the generic model and view to the
 * LiveCommonContract types, so it must run before refreshData or loadMoreData. Each request sends
 * the current city code, page, PAGE_SIZE, the subclass's getType() and mDataKey. Refresh loads
 * page 1 and resets mPageInex. Load-more asks for mPageInex + 1 and advances the counter only when
 * a successful response holds rooms. It also forwards item clicks to a CommonView and maps room
 * fields to visibility constants for binding.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;

public abstract class CommonPresenter<M extends BaseModel, V extends BaseView> extends BasePresenter<M, V> {

	/**
	 * Number of the last page loaded.
	 */
	protected int mPageInex = 1;
	/**
	 * Fixed at 50 rooms per request.
	 */
	protected final int PAGE_SIZE = 50;
	/**
	 * Sent with every request, and can be changed by subclasses.
	 */
	protected String mDataKey = "0";

	private LiveCommonContract.ConmmonModel mModel;
	private LiveCommonContract.CommonView mView;

	@Override
	public void onCreate(Bundle args, Bundle savedInstance) {
		super.onCreate(args, savedInstance);
		// Throws ClassCastException if a subclass's model or view does not implement the
		// LiveCommonContract interfaces.
		this.mModel = (LiveCommonContract.ConmmonModel) model;
		this.mView = (LiveCommonContract.CommonView) view;

	}

	/**
	 * Values used by the subclasses here are 2 for hot, 3 for followed, and -1 for nearby.
	 */
	public abstract int getType();

	public void refreshData() {
		mModel.requestHomePageHouseByType(true,"" + AccountInfoUtils.getCurrentCityCode(), 1, PAGE_SIZE, getType(),mDataKey).compose(RxSchedulers.io_main()).subscribe(new RxNetCacheCallbackSubscriber<HomePageRoomDataBean>() {
			@Override
			public void onRequestAndCache(boolean fromCache, HomePageRoomDataBean o) {
				// Drops a cached result when isNetBeforeCache() is true, so that result never
				// reaches the view.
				if (fromCache && isNetBeforeCache()) {
					return;
				}
				mView.onReFreshSuccess(o);
				// Set after the view has the new data, so the next load-more requests page 2.
				mPageInex = 1;
			}

			@Override
			public void onFailed(int errorType, String errorDetail) {
				super.onFailed(errorType, errorDetail);
				mView.onReFreshFail(errorDetail);
			}

			@Override
			public void onException(Throwable throwable) {
				super.onException(throwable);
				mView.onReFreshException();
			}
		});
	}

	public void loadMoreData() {
		mModel.requestHomePageHouseByType(true,"" + AccountInfoUtils.getCurrentCityCode(), mPageInex + 1, PAGE_SIZE, getType(),mDataKey).compose(RxSchedulers.io_main()).subscribe(new RxCallbackSubscriber<HomePageRoomDataBean>() {
			@Override
			public void onSuccess(HomePageRoomDataBean bean) {
				// Only a response that reports success updates the list. Any other response shows
				// its detail as a toast and leaves mPageInex unchanged.
				if(bean.httpRequestSuccess()){
					mView.onLoadMoreSuccess(bean);
					// For example, with mPageInex at 3, page 4 is requested. If it comes back with
					// rooms, the counter becomes 4; if it is empty, noMoreData is called and the
					// counter stays at 3.
					if (bean.getRooms() != null && bean.getRooms().size() != 0) {
						mPageInex++;
					} else {
						mView.noMoreData();
					}
				}
				else{
					bean.toastDetail();
				}


			}

			@Override
			public void onFailed(int errorType, String errorDetail) {
				super.onFailed(errorType, errorDetail);
				mView.onLoadMoreFail(errorDetail);
			}

			@Override
			public void onException(Throwable throwable) {
				super.onException(throwable);
				mView.onLoadMoreFail("");
			}
		});
	}

	public void onItemClick(View view, int position, Bitmap bitmap) {
		// Clicks are dropped when the view does not implement CommonView.
		if (this.view instanceof LiveCommonContract.CommonView) {
			((LiveCommonContract.CommonView) this.view).onItemClick(view, position, bitmap);
		}
	}

	public int cityIconVisiable(RoomEntity entity) {
		// Returns View.GONE when the city is empty, otherwise View.VISIBLE, so the result can be
		// bound to visibility directly.
		return StringUtils.isEmpty(entity.getCity()) ? View.GONE : View.VISIBLE;
	}

	public int descTvVisiable(RoomEntity descTv) {
		// Uses the same rule as cityIconVisiable, applied to the introduce text.
		return StringUtils.isEmpty(descTv.getIntroduce()) ? View.GONE : View.VISIBLE;
	}
}
