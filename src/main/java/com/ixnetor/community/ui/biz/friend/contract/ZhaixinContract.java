/*
 * Contract for the recent-chats screen. The model loads the list and deletes a single chat,
 * reporting the outcome as a Boolean. The view receives each outcome together with a success flag.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.RecentChat;

import java.util.List;

/**
 * The recent chats: loading them and deleting one.
 */
public interface ZhaixinContract {

    interface View extends BaseView {
        void onLoadDataResult(boolean success, List<RecentChat> recentChats);

        /**
         * Carries the position of the deleted chat along with the flag, so the view knows which
         * row the result is for.
         */
        void onDeleteRecentResult(boolean success, int position);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<List<RecentChat>> getRecentChats();

        ObservableWrapper<Boolean> deleteRecent(RecentChat recentChat);
    }
}
