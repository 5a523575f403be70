/*
 * Presents the friend list grouped into sets and handles regrouping, remarks, deletion and opening
 * a chat. loadData reads the sets from the model; when none exist it starts a server sync. The
 * result of the sync arrives as a "sync_friends" event on the main thread and, on success, calls
 * loadData again. Successful server changes and FriendEvents of type 0 or 1 also call loadData, so
 * the view gets its list through onLoadAllSetFriendsResult. The presenter registers on the event
 * bus in onCreate and unregisters in onDestroy.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.FriendEvent;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.helper.YzServiceHelper;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.contract.ZhaiyouContract;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import rx.Subscriber;

public class ZhaiyouPresenter extends ZhaiyouContract.Presenter {


    /**
     * Last non-empty group list read from the model.
     */
    private List<SetFriend> mSetFriends;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        EventBus.get().register(this);
    }

    @Override
    public void onFirstVisible() {
    }

    public void loadData() {
        // No schedulers and no subscription manager are applied here, so the thread that delivers
        // the result depends on the observable the model returns.
        model.loadAllSetFriends()
                .subscribe(new Subscriber<List<SetFriend>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadAllSetFriendsResult(false, null);
                    }

                    @Override
                    public void onNext(List<SetFriend> setFriends) {
                        // A null or empty result is not shown; it starts a sync instead, and the
                        // view hears back through onSetFriendsReady.
                        if (!CollectionUtils.isEmpty(setFriends)) {
                            mSetFriends = setFriends;
                            view.onLoadAllSetFriendsResult(true, setFriends);
                        } else {
                            synFriends();
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(FriendEvent friendEvent) {
        // Only types 0 and 1 reload; this handler ignores other FriendEvent types.
        if (friendEvent.type == 1 || friendEvent.type == 0) {
            loadData();
        }
    }


    /**
     * Forces a server sync even when local groups exist; the reload follows the sync event.
     */
    public void refreshData() {
        synFriends();
    }

    private void synFriends() {
        YzServiceHelper.syncFriends(view.getContext());
    }

    /**
     * 更改好友的分组:如果不同，需要向服务器发送请求
     */
    public void changeFriendSet(final Friend friend, String toSetId) {
        // Moving a friend into the group it is already in sends nothing and does not call back the
        // view.
        if (!StringUtils.equals(friend.setId, toSetId)) {
            model.changeFriendSet(friend, toSetId)
                    .subscribeHttpRequest(new RxCallbackSubscriber<RespChangeSet>() {
                        @Override
                        public void onSuccess(RespChangeSet bean) {
                            view.onChangeFriendSetResult(true);
                            loadData();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            view.onChangeFriendSetResult(false);
                        }

                        @Override
                        public void onException(Throwable e) {
                            view.onChangeFriendSetResult(false);
                        }
                    });
        }
    }

    /**
     * 更改备注
     */
    public void changeRemark(String uid, String remark) {
        // A null or empty remark is sent as "".
        remark = StringUtils.isEmpty(remark) ? "" : remark;
        // The loading state shown here is dismissed in onComplete.
        view.showBtnLoading();
        model.changeRemark(uid, remark)
                .subscribeHttpRequest(new RxCallbackSubscriber<BaseBean>() {

                    @Override
                    public void onComplete() {
                        view.dismissBtnDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // This only starts the reload; its list reaches the view later through
                        // onLoadAllSetFriendsResult, after the result reported below.
                        loadData();
                        view.onChangeRemarkResult(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        view.onChangeRemarkResult(false);
                    }

                    @Override
                    public void onException(Throwable e) {
                        view.onChangeRemarkResult(false);
                    }
                });
    }

    public void goToSingleChat(String uid) {
        // The chat screen receives the isToBeDeletFriend result for this uid from
        // DeletFriendListUtils.
        SingleChatFragment.start(view, uid, DeletFriendListUtils.getInstance().isToBeDeletFriend(uid));
    }

    public void deleteFriend(String fid) {
        model.deleteFriend(fid)
                .subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // A reply without the data flag is shown through toastDetail; only a reply
                        // with data reloads the list and logs the deletion.
                        if (result.httpRequestHasData()) {
                            loadData();
                            LogUtils.i(ResourceUtils.getString(R.string.friend_delete_succeed_log));
                        } else {
                            result.toastDetail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.dismissBtnDialog();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Transport failures show a generic network-error toast, not a server
                        // message.
                        YzToastUtils.showNetWorkError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * 同步好友事件
     */
    @Subscribe(
            tags = {
                    @Tag("sync_friends")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onSetFriendsReady(Event<List<SetFriend>> listEvent) {
        LogUtils.debug("onEvent...");
        // When view is null the event is ignored.
        if (view != null) {
            // On failure the view gets false and its loading indicator is hidden; on success the
            // synced groups are read back through loadData.
            if (!listEvent.success) {
                LogUtils.debug("从服务器取得数据失败");
                view.onLoadAllSetFriendsResult(false, null);
                view.hideLoading();
            } else {
                LogUtils.debug("从服务返回了数据");
                loadData();
            }
        }
    }
}
