/*
 * Backs the one-to-one chat screen: it assembles the peer's profile from the local friend table
 * and a server sync, pages, saves and deletes messages through SingleChatMessageManager, downloads
 * voice message files and fetches the peer's call settings over HTTP. Each database-backed
 * operation wraps a synchronous manager call in an ObservableWrapper whose body runs on
 * subscription and turns the manager's boolean result into an item or an error. The userInfoEntity
 * field is shared by all syncUserInfo calls on one instance; if the instance is reused for a uid
 * with no friend record, the previous peer's entity is emitted again.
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
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.contract.SingleChatContract;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SingleChatModel implements SingleChatContract.Model {
    /**
     * Created on the first successful friend lookup and then mutated in place, so each emission
     * hands out the same object; null until a friend record is found.
     */
    private ChatUserInfoEntity userInfoEntity;

    @Override
    public ObservableWrapper<ChatUserInfoEntity> syncUserInfo(String uid) {
        return ObservableWrapper.create(new Observable.OnSubscribe<ChatUserInfoEntity>() {
            @Override
            public void call(final Subscriber<? super ChatUserInfoEntity> subscriber) {
                // The first emission comes from local data alone and is null when neither this
                // call nor an earlier one found a friend record.
                updateUserInfoEntityByFriend(uid);
                subscriber.onNext(userInfoEntity);
                // A successful sync triggers a second local read and a second emission; onFailed
                // wraps the server message in an RxException, onException forwards the throwable,
                // and onComplete ends this stream.
                SyncInfoUtils.syncOtherUserInfo(uid)
                             .subscribeHttpRequest(new RxCallbackSubscriber<RespSyncOthers>() {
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

                // start and count go unchanged to getRecentMessages; the list is emitted once,
                // then the stream completes.
                final List<BaseSingleMessage> localData = SingleChatMessageManager.getInstance()
                                                                                  .getRecentMessages(uid, start, count);
                subscriber.onNext(localData);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<BaseSingleMessage>>io_main());
    }

    @Override
    public ObservableWrapper<File> downLoadSingleChatVoiceMessage(SingleVoiceMessage message) {
        return ObservableWrapper.create(new Observable.OnSubscribe<File>() {

            @Override
            public void call(Subscriber<? super File> subscriber) {
                // The download composes io_main itself while the outer stream adds no scheduler;
                // the inner Subscriber is built from the outer one, so they share a subscription
                // list and unsubscribing the outer stream also stops the download, and every event
                // is forwarded unchanged.
                HttpUtils.downLoadFile(message.voicePath, message.localvoice)
                         .compose(RxSchedulers.<File>io_main())
                         .subscribe(new Subscriber<File>(subscriber) {
                             @Override
                             public void onCompleted() {
                                 subscriber.onCompleted();
                             }

                             @Override
                             public void onError(Throwable e) {
                                 subscriber.onError(e);
                             }

                             @Override
                             public void onNext(File file) {
                                 subscriber.onNext(file);
                             }
                         });
            }
        });
    }

    @Override
    public ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSettingData(long mUserId) {
        // Returns the HTTP request's stream directly, with no local caching or extra scheduler
        // added here.
        return HttpUtils.getSingleLiveSettingData(mUserId);
    }

    @Override
    public ObservableWrapper<BaseSingleMessage> saveMessage(final String uid, final BaseSingleMessage message) {

        return ObservableWrapper.create(new Observable.OnSubscribe<BaseSingleMessage>() {
            @Override
            public void call(Subscriber<? super BaseSingleMessage> subscriber) {
                // A false result becomes an RxException with a fixed message; on success the same
                // message instance is emitted. No scheduler transform is composed, unlike
                // loadMessages.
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
    public ObservableWrapper<BaseSingleMessage> deleteMessage(final String uid, final BaseSingleMessage message) {

        // Follows the same boolean-to-stream pattern as saveMessage, written as a lambda: a failed
        // delete yields an RxException and success re-emits the deleted message.
        return ObservableWrapper.create(subscriber -> {
            boolean isSuccess = SingleChatMessageManager.getInstance().deleteMessage(uid, message);
            if (!isSuccess) {
                subscriber.onError(new RxException("删除数据库消息失败"));
            } else {
                subscriber.onNext(message);
            }
            subscriber.onCompleted();
        });
    }

    @Override
    public BaseSingleMessage getDefriendNotice(String uid) {
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        // Returns a notice only for a friend whose setId is "999" or "666"; for example setId
        // "666" yields buildNoticeMessage(friend, 1), while a missing friend or any other setId
        // yields null.
        if (friend == null || (!"999".equals(friend.setId) && !"666"
                .equals(friend.setId))) {
            return null;
        }
        return SingleMessageBuildHelper.buildNoticeMessage(friend, 1);
    }

    /**
     * Overwrites profile fields from the friend record and marks the peer as a friend who is not
     * blacklisted; with no record nothing changes, including uid.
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
