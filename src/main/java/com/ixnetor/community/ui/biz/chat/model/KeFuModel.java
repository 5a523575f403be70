/*
 * Serves a chat conversation with one user: it builds the peer's profile from the local friend
 * table, refreshes it through a server sync, and reads and saves messages stored through
 * SingleChatMessageManager. A single ChatUserInfoEntity field is filled and re-emitted by
 * syncUserInfo, so the model keeps per-instance state across calls. Its methods follow the same
 * steps as the matching ones in SingleChatModel.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.chat.contract.KeFuContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class KeFuModel implements KeFuContract.Model {
    /**
     * Created on the first friend lookup that finds a record and then updated in place, so every
     * emission of syncUserInfo hands out the same object; it stays null while no friend record has
     * been found.
     */
    private ChatUserInfoEntity userInfoEntity;

    @Override
    public ObservableWrapper<ChatUserInfoEntity> syncUserInfo(String uid) {
        return ObservableWrapper.create(new Observable.OnSubscribe<ChatUserInfoEntity>() {
            @Override
            public void call(final Subscriber<? super ChatUserInfoEntity> subscriber) {
                // Fills the entity from local data before any network call, so a first value is
                // emitted without waiting for the server.
                updateUserInfoEntityByFriend(uid);
                // Emits null if the uid has no friend record and no earlier call created the
                // entity.
                subscriber.onNext(userInfoEntity);
                // When the server sync succeeds, the friend table is read again and the entity is
                // emitted as a second item; onFailed becomes an RxException carrying the server
                // message, and onException forwards the throwable.
                SyncInfoUtils.syncOtherUserInfo(uid).subscribeHttpRequest(new RxCallbackSubscriber<RespSyncOthers>() {
                    @Override
                    public void onSuccess(RespSyncOthers bean) {
                        updateUserInfoEntityByFriend(uid);
                        subscriber.onNext(userInfoEntity);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        subscriber.onError(new RxException(msg));
                    }

                    @Override
                    public void onException(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        subscriber.onCompleted();
                    }

                });

            }

        }).compose(RxSchedulers.<ChatUserInfoEntity>io_main());
    }


    @Override
    public ObservableWrapper<List<BaseSingleMessage>> loadMessages(String uid, final int start, int count) {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<BaseSingleMessage>>() {

            @Override
            public void call(Subscriber<? super List<BaseSingleMessage>> subscriber) {

                // Passes start and count unchanged to getRecentMessages; the resulting list is
                // emitted once and the stream completes.
                final List<BaseSingleMessage> localData = SingleChatMessageManager.getInstance().getRecentMessages(uid, start, count);
                subscriber.onNext(localData);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<BaseSingleMessage>>io_main());
    }


    @Override
    public ObservableWrapper<BaseSingleMessage> saveMessage(final String uid, final BaseSingleMessage message) {

        return ObservableWrapper.create(new Observable.OnSubscribe<BaseSingleMessage>() {
            @Override
            public void call(Subscriber<? super BaseSingleMessage> subscriber) {
                // addOrUpdateMessage reports success as a boolean: false becomes an RxException
                // and true re-emits the same message object. Unlike loadMessages, no io_main
                // transform is composed here.
                boolean isSuccess = SingleChatMessageManager.getInstance().addOrUpdateMessage(uid, message);
                if (!isSuccess) {
                    subscriber.onError(new RxException("保存消息失败"));
                } else {
                    subscriber.onNext(message);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public BaseSingleMessage getDefriendNotice(String uid) {
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        // Only a friend whose setId equals "999" or "666" gets a notice; for example setId "999"
        // builds one with argument 1, while a missing friend or setId "1" yields null.
        if (friend == null || (!"999".equals(friend.setId) && !"666".equals(friend.setId))) {
            return null;
        }
        return SingleMessageBuildHelper.buildNoticeMessage(friend, 1);
    }

    /**
     * Copies profile fields from the friend record and always sets isFriend true and inBlackList
     * false; with no record the entity is left unchanged, keeping any earlier values.
     */
    private void updateUserInfoEntityByFriend(String uid) {
        Friend fri = FriendManager.getInstance().getFriendByUid(uid);
        if (fri != null) {
            if (userInfoEntity == null)
                userInfoEntity = new ChatUserInfoEntity();
            userInfoEntity.uid = uid;
            userInfoEntity.nickname = fri.nickname;
            userInfoEntity.sex = fri.sex;
            userInfoEntity.isFriend = true;
            userInfoEntity.inBlackList = false;
            userInfoEntity.face = fri.face;
            userInfoEntity.constellation = fri.constellation;
            userInfoEntity.level = fri.level;
            userInfoEntity.remarkName = fri.remarkName;
        }
    }
}
