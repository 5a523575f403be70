package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;

import java.util.List;

/**
 * A user's fans, or the users a user follows: one list screen, paged.
 */
public interface FenSiContract {

    interface View extends BaseView {

        /**
         * True for the users the zone's user follows, false for that user's fans.
         */
        boolean isFollowList();

        /**
         * The rows after a page arrived (page 1 replaces, later pages append).
         */
        void showUsers(List<UserEntity> users);

        void showEmpty(boolean empty);

        void loadMoreFinish(boolean success, boolean noMore);

        void loadFail(String msg);
    }

    interface Model extends BaseModel {

        ObservableWrapper<ZoneGetFenSiListEntity> getFansList(String userID, int page);

        ObservableWrapper<ZoneGetFenSiListEntity> getFollowList(String userID, int page);
    }

    /**
     * What a row of the list (item_zone_fensi_layout) calls.
     */
    interface Presenter {

        int getNickNameTextColor(int level);

        void onClick(android.view.View view, Integer position);
    }
}
