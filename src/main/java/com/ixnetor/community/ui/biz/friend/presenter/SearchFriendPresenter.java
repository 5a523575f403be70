/*
 * Runs a friend search for a keyword against either the server or the local friend list, and keeps
 * the paged results in friendList for the view. goSearchFriend sets a busy flag and records the
 * keyword, then passes the result to one of two callback classes. Each callback clears the flag
 * and clears the list on the first page, then either merges the new rows through setRequestData or
 * tells the view there is nothing, or nothing more, to show. Server paging advances currentPage by
 * one and local paging advances position by 20; this class only ever moves them forward.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchFriendListBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.contract.SearchFriendContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SearchFriendPresenter extends SearchFriendContract.Presenter {
    /**
     * Rows shown by the view; the callbacks and setRequestData change it in place and then call
     * notifyDataSetChanged.
     */
    public List<SearchFriendListBean.DataBean> friendList = new ArrayList<>();
    /**
     * 1-based server page for the next request; it becomes 2 after a non-empty first page, and a
     * value of 1 makes the results replace the list instead of extending it.
     */
    public int currentPage = 1;

    /**
     * True from sending a request until a callback clears it; together with searchingKeyWords it
     * blocks a repeat of the same keyword.
     */
    private boolean getData;
    private String searchingKeyWords;
    /**
     * Row offset for the next local search: 0, then 20, 40 and so on after each non-empty batch; 0
     * makes the batch replace the list.
     */
    public int position = 0;

    public void goSearchFriend(String searchKeyWords, int searchType) {
        // A bare "%" first clears the list and shows the no-data hint; the method does not return
        // here, so the keyword still goes through the checks below.
        if ("%".equals(searchKeyWords)) {
            friendList.clear();
            view.notifyDataSetChanged();
            view.noDataHint();
        }

        // The same keyword again while its request runs is not sent twice; a new keyword is.
        if (getData && searchingKeyWords.equals(searchKeyWords)) {
            return;
        }
        getData = false;
        if (!StringUtils.isEmpty(searchKeyWords) && !getData) {
            getData = true;
            searchingKeyWords = searchKeyWords;
            view.setGettingDataText(getContext().getString(R.string.be_being_search) + " \"" + searchKeyWords + "\"");
            // 4096: search on the server, otherwise search the local friend list
            if (searchType == 4096) {
                model.getWebSearchAddFriendList(searchKeyWords, AccountInfoUtils.getCurrentCityCode(), currentPage).subscribeUiHttpRequest(new WebSearchAddFriendListCallBack(searchKeyWords));
            } else {
                // Local results are delivered on the main thread because the callback updates the
                // view.
                model.getLocalSearchFriendList(searchKeyWords, position).compose(RxSchedulers.io_main()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalSearchAddFriendListCallBack(searchKeyWords));
            }
        } else {
            // A null or empty keyword sends nothing, empties the list and shows the tips view
            // instead of the no-data hint.
            if (!friendList.isEmpty()) {
                friendList.clear();
            }
            view.notifyDataSetChanged();
            view.showTips();
        }
    }

    /**
     * Keeps its own copy of the keyword, so the keyword it sets on SearchFriendListBean is the one
     * this request used, even if searchingKeyWords has changed since.
     */
    private class WebSearchAddFriendListCallBack extends RxCallbackSubscriber<SearchFriendListBean> {
        private String mysearchKeyWords;

        public WebSearchAddFriendListCallBack(String searchKeyWords) {
            this.mysearchKeyWords = searchKeyWords;
        }

        @Override
        public void onSuccess(SearchFriendListBean searchFriendListBean) {
            SearchFriendListBean.setKeyword(mysearchKeyWords);
            view.goneFooterView();
            // Without the data flag only a toast is shown, and getData is not cleared in this
            // branch.
            if (searchFriendListBean.httpRequestHasData()) {
                getData = false;
                if (currentPage == 1) {
                    friendList.clear();
                }
                // An empty page 1 means no match at all, so the view shows the hint and refocuses
                // the input; an empty later page means the end, for example page 3 coming back
                // empty after two full pages shows "no more".
                if (searchFriendListBean.getData() == null || searchFriendListBean.getData().isEmpty()) {
                    if (currentPage != 1) {
                        view.showNoMore();
                    }
                    if (currentPage == 1) {
                        view.noDataHint();
                        view.editTextGotFocus();
                    }
                    view.notifyDataSetChanged();
                } else {
                    setRequestData(searchFriendListBean);
                    currentPage++;
                }

            } else {
                searchFriendListBean.toastDetail();
            }
        }

        @Override
        public void onComplete() {
            getData = false;
        }

        @Override
        public void onFailed(int code, String msg) {
            getData = false;
            toastDetail(code, msg);
            view.showGetDataFail();
        }

    }

    /**
     * Same handling as the server callback, but paged by row offset, and errors arrive through
     * onError instead of onFailed.
     */
    private class LocalSearchAddFriendListCallBack extends Subscriber<SearchFriendListBean> {
        private String mysearchKeyWords;

        public LocalSearchAddFriendListCallBack(String searchKeyWords) {
            this.mysearchKeyWords = searchKeyWords;
        }

        @Override
        public void onCompleted() {
            getData = false;
        }

        @Override
        public void onError(Throwable e) {
            getData = false;
            view.goneFooterView();
            view.showGetDataFail();
        }

        @Override
        public void onNext(SearchFriendListBean searchFriendListBean) {
            getData = false;
            view.goneFooterView();
            SearchFriendListBean.setKeyword(mysearchKeyWords);
            if (position == 0) {
                friendList.clear();
            }
            if (searchFriendListBean.getData() == null || searchFriendListBean.getData().isEmpty()) {
                if (position != 0) {
                    view.showNoMore();
                }

                if (position == 0) {
                    view.noDataHint();
                    view.editTextGotFocus();
                }
                view.notifyDataSetChanged();
            } else {
                setRequestData(searchFriendListBean);
                // After a batch at offset 0 the next call with the same keyword asks from row 20.
                position += 20;
            }
        }
    }

    /**
     * Appends the new rows, then drops duplicates through a LinkedHashSet, which keeps the first
     * copy in its original order and relies on DataBean equality; for example [A, B] plus [B, C]
     * gives [A, B, B, C], then [A, B, C].
     */
    public void setRequestData(SearchFriendListBean searchFriendListBean) {
        Set<SearchFriendListBean.DataBean> set = new LinkedHashSet<>();
        friendList.addAll(searchFriendListBean.getData());
        set.addAll(friendList);
        friendList.clear();
        friendList.addAll(set);
        view.notifyDataSetChanged();
    }

}
