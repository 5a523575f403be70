/*
 * Declares the view and model sides of a paged anchor list, and a presenter that connects them.
 * The presenter asks the model for a page of the subclass's list type, PAGE_SIZE rows at a time,
 * and hands the response or an error message to the matching view callback. mPageIndex is shared
 * by refresh and load-more and moves only on success. itemClick and the visibility helpers read
 * anchors that come from the view.
 */
package com.ixnetor.community.ui.biz.singlelive.base.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;

/**
 * Contract of the one-to-one live lists: pages of anchors who take paid one-to-one video calls.
 */
public class SingleLiveContract {

    public interface View extends BaseView {
        void onRefreshSuccess(RespSingleLiveBean bean);

        void onRefreshFail(String errorMessage);

        void onLoadMoreSuccess(RespSingleLiveBean bean);

        void onLoadMoreFail(String errorMessage);

        /**
         * The anchor shown at position, or null.
         */
        RespSingleLiveBean.ResultsBean getItem(int position);
    }

    public interface Model extends BaseModel {
        ObservableWrapper<RespSingleLiveBean> requestSingleLiveList(int type, int page, int pageSize);
    }

    /**
     * Refresh loads page 1; load-more asks for the page after the last one that had anchors.
     */
    public static abstract class Presenter<M extends Model, V extends View> extends BasePresenter<M, V> {

        protected static final int PAGE_SIZE = 20;
        /**
         * Last page that came back with anchors; load-more asks for the one after it.
         */
        protected int mPageIndex = 1;

        /**
         * The list type sent with every request.
         */
        public abstract int getType();

        public void refreshData() {
            manage.add(model.requestSingleLiveList(getType(), 1, PAGE_SIZE).subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveBean>() {
                @Override
                public void onSuccess(RespSingleLiveBean bean) {
                    // Reset only after a successful refresh; if refresh fails, the index keeps its
                    // old value and load-more goes on from there.
                    mPageIndex = 1;
                    view.onRefreshSuccess(bean);
                }

                @Override
                public void onFailed(int code, String msg) {
                    view.onRefreshFail(getDetail(code, msg));
                }

                @Override
                public void onException(Throwable e) {
                    // A null message lets the view choose its own fallback text.
                    view.onRefreshFail(null);
                }
            }));
        }

        public void loadMoreData() {
            manage.add(model.requestSingleLiveList(getType(), mPageIndex + 1, PAGE_SIZE).subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveBean>() {
                @Override
                public void onSuccess(RespSingleLiveBean bean) {
                    // A null or empty page leaves the index alone. Example: with mPageIndex 3,
                    // page 4 is requested; if it comes back empty, the next load-more asks for 4
                    // again.
                    if (bean.getResults() != null && !bean.getResults().isEmpty()) {
                        mPageIndex++;
                    }
                    view.onLoadMoreSuccess(bean);
                }

                @Override
                public void onFailed(int code, String msg) {
                    view.onLoadMoreFail(getDetail(code, msg));
                }

                @Override
                public void onException(Throwable e) {
                    view.onLoadMoreFail(null);
                }
            }));
        }

        /**
         * A tap on an anchor: a paid video call to that anchor, whose face and name the call
         * screen shows.
         */
        public void itemClick(int position) {
            // Positions outside the view's list give null, and the tap is ignored.
            RespSingleLiveBean.ResultsBean anchor = view.getItem(position);
            if (anchor != null) {
                // Face and name go to CallHelper before the call request starts.
                CallHelper.getInstance().setIcon(anchor.getFaceimg());
                CallHelper.getInstance().setNickName(anchor.getNickName());
                // The uid is sent as its decimal string, together with the anchor's video price.
                CallUtils.requsetCallVideo(anchor.getVideoPrice(), String.valueOf(anchor.getUid()), view);
            }
        }

        /**
         * The verify mark shows for anchors whose video is verified.
         */
        public int getVerifyVisible(RespSingleLiveBean.ResultsBean anchor) {
            return anchor != null && anchor.getVideoAuthState() == 1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        public int getCityIconVisible(RespSingleLiveBean.ResultsBean anchor) {
            // A null anchor and an empty city name both hide the icon.
            return anchor != null && StringUtils.isNotEmpty(anchor.getCityName()) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
    }
}
