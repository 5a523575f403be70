/*
 * Connects the friend-search screen's view, presenter and model. The model searches in two ways:
 * on the server by keyword, city code and page, or locally by keyword and position. Both return a
 * SearchFriendListBean. The view callbacks cover refreshing the list, the footer's paging states,
 * the empty, tips and failure hints, and input focus.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchFriendListBean;

/**
 * Searching users to add (on the server) or friends (in the local store).
 */
public interface SearchFriendContract {

    interface View extends BaseView {
        void notifyDataSetChanged();

        void noDataHint();

        void setGettingDataText(String text);

        void goneFooterView();

        void showNoMore();

        void editTextGotFocus();

        void showTips();

        void showGetDataFail();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        /**
         * Pages through server results; the city code narrows the search along with the keyword.
         */
        ObservableWrapper<SearchFriendListBean> getWebSearchAddFriendList(String keyword, int cityCode, int page);

        /**
         * The local search takes a position rather than a page number.
         */
        ObservableWrapper<SearchFriendListBean> getLocalSearchFriendList(String keyword, int position);
    }
}
