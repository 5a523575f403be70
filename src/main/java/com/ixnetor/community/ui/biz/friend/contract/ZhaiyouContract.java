/*
 * Contract for the friend list. The model loads every set with its friends, moves a friend to
 * another set, changes a remark and deletes a friend. The view receives the load, move and remark
 * outcomes, each with a success flag, and the load also brings the sets.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.net.RespChangeSet;

import java.util.List;

import rx.Observable;

/**
 * The friend list: friend sets with their friends, moving a friend to another set, remarks and
 * deleting a friend.
 */
public interface ZhaiyouContract {

    interface View extends BaseView {
        void onLoadAllSetFriendsResult(boolean success, List<SetFriend> setFriends);

        void onChangeFriendSetResult(boolean success);

        void onChangeRemarkResult(boolean success);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        /**
         * Returns a plain rx Observable, unlike the other methods, which return ObservableWrapper.
         */
        Observable<List<SetFriend>> loadAllSetFriends();

        /**
         * Takes the whole Friend together with the target set, and answers with a RespChangeSet.
         */
        ObservableWrapper<RespChangeSet> changeFriendSet(Friend friend, String toSet);

        /**
         * Takes the friend's uid and the new remark text.
         */
        ObservableWrapper<BaseBean> changeRemark(String uid, String remark);

        ObservableWrapper<BaseBean> deleteFriend(String fid);
    }
}
