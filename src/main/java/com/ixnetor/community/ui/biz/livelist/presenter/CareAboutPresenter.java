/*
 * Loads the list of followed rooms. Type 3 is used when the shared CommonPresenter request runs.
 * When isFromZone is false, refresh and load-more fall through to that city-based request. When it
 * is true, they fetch getCareRoomList for mUserID instead. Both paths share the inherited
 * mPageInex counter.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

/**
 * //TODO 关注才有的功能
 */
public class CareAboutPresenter extends CareAboutLiveContract.Presenter {
	/**
	 * Read once when the presenter is created, from the user logged in at that time; setmUserID
	 * replaces it.
	 */
	private String mUserID = AccountInfoUtils.getCurrentUser().uid + "";
	private boolean isFromZone = false;

	@Override
	public int getType() {
		// Sent as the type argument of the shared home-page request when isFromZone is false.
		return 3;
	}

	public void setmUserID(String mUserID) {
		this.mUserID = mUserID;
	}

	public void setFromZone(boolean fromZone) {
		isFromZone = fromZone;
	}

	@Override
	public void refreshData() {
		if (!isFromZone) {
			super.refreshData();
		} else {
			// Always asks for page 1, then resets mPageInex to 1 once the result reaches the view.
			model.getCareRoomList(true, mUserID, 1, PAGE_SIZE)
				.compose(RxSchedulers.io_main())
				.subscribe(new RxNetCacheCallbackSubscriber<HomePageRoomDataBean>() {
					@Override
					public void onRequestAndCache(boolean fromCache, HomePageRoomDataBean o) {
						// A cache hit is dropped when isNetBeforeCache() is true. Network results
						// and other cache hits refresh the view.
						if (fromCache && isNetBeforeCache()) {
							return;
						}
						view.onReFreshSuccess(o);
						mPageInex = 1;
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
	}

	@Override
	public void loadMoreData() {
		if (!isFromZone) {
			super.loadMoreData();
		} else {
			// Requests the page after mPageInex. This path does not check httpRequestSuccess
			// before handing the bean to the view.
			model.getCareRoomList(true, mUserID, mPageInex + 1, PAGE_SIZE).compose(RxSchedulers.io_main()).subscribe(new RxCallbackSubscriber<HomePageRoomDataBean>() {
				@Override
				public void onSuccess(HomePageRoomDataBean bean) {
					view.onLoadMoreSuccess(bean);
					// For example, with mPageInex at 1 the request asks for page 2. A non-empty
					// page moves the counter to 2, while an empty one calls noMoreData and leaves
					// it at 1.
					if (bean.getRooms() != null && bean.getRooms().size() != 0) {
						mPageInex++;
					} else {
						view.noMoreData();
					}
				}

				@Override
				public void onFailed(int errorType, String errorDetail) {
					super.onFailed(errorType, errorDetail);
					view.onLoadMoreFail(errorDetail);
				}

				@Override
				public void onException(Throwable throwable) {
					super.onException(throwable);
					// Exceptions reach the view as a load-more failure with an empty message.
					view.onLoadMoreFail("");
				}
			});
		}
	}

}
