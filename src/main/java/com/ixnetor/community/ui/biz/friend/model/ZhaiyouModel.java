package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.contract.ZhaiyouContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ZhaiyouModel implements ZhaiyouContract.Model {

    @Override
    public Observable<List<SetFriend>> loadAllSetFriends() {
        // Only visible sets are loaded. Emits once and completes, so subscribers see a finished
        // stream.
        return ObservableWrapper.create(new Observable.OnSubscribe<List<SetFriend>>() {
            @Override
            public void call(Subscriber<? super List<SetFriend>> subscriber) {
                List<SetFriend> setFriends = FriendManager.getInstance().getVisibleSetFriends();
                subscriber.onNext(setFriends);
                subscriber.onCompleted();
            }
        }).observable().compose(RxSchedulers.<List<SetFriend>>io_main());
    }

    @Override
    public ObservableWrapper<RespChangeSet> changeFriendSet(final Friend friend, final String toSet) {
        // The local set change happens only once the server answers success; an error, or an
        // answer with an error code, leaves local data untouched.
        return HttpUtils.changeFriendSet(friend.uid, toSet).compose(RxSchedulers.<RespChangeSet>io_main()).doOnNext(new Action1<RespChangeSet>() {
            @Override
            public void call(RespChangeSet respChangeSet) {
                if (respChangeSet.httpRequestSuccess()) {
                    FriendManager.getInstance().changeFriendSet(friend,toSet);
                }
            }
        });
    }

    @Override
    public ObservableWrapper<BaseBean> changeRemark(final String uid, final String remark) {
        // The local remark is written only after the server answers success, using the same uid
        // and remark sent.
        return HttpUtils.modifyRemarkName(uid, remark).compose(RxSchedulers.<BaseBean>io_main()).doOnNext(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
                if (baseBean.httpRequestSuccess()) {
                    FriendManager.getInstance().modifyRemarkName(uid,remark);
                }
            }
        });
    }

    @Override
    public ObservableWrapper<BaseBean> deleteFriend(final String fid) {
        // Delete is requested for the current account's uid. On a success answer, friend-related
        // rows and that friend's single message table are both dropped locally.
        return HttpUtils.deleteFriend(AccountInfoUtils.getCurrentUid(), fid).compose(RxSchedulers.<BaseBean>io_main())
                .doOnNext(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean.httpRequestSuccess()) {
                            FriendManager.getInstance().deleteFriendsRelated(fid);
                            UserDatabaseOpenHelper.getInstance().deleteSingleMessageTable(fid);
                        }
                    }
                });
    }

}
