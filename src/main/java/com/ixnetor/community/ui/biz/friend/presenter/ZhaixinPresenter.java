/*
 * Loads the recent-chat list for the view and keeps a copy so that a row position can be mapped
 * back to a chat for deletion. onCreate subscribes to RecentEvent before the first load, and
 * onDestroy unsubscribes; every event reloads the list.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;

import java.util.List;

import rx.Subscriber;

public class ZhaixinPresenter extends ZhaixinContract.Presenter {

    /**
     * Last list delivered to the view; deleteRecent indexes into it, so a position must refer to
     * this list.
     */
    private List<RecentChat> mRecentChats;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        registerEvent();
        loadData();
    }

    public void loadData() {
        // The subscription is added to manage; the query runs through RxSchedulers.io_main, so
        // results come back on the main thread.
        manage.add(model.getRecentChats()
                .compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<RecentChat>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets false and null, not an empty list.
                        view.onLoadDataResult(false, null);
                    }

                    @Override
                    public void onNext(List<RecentChat> recentChats) {
                        mRecentChats = recentChats;
                        view.onLoadDataResult(true, recentChats);
                    }
                }));
    }

    /**
     * 删除最近聊天
     */
    public void deleteRecent(final int position) {
        // Nothing is sent while no list has been loaded or the loaded list is empty.
        if (!CollectionsUtils.isEmpty(mRecentChats)) {
            RecentChat recentChat = mRecentChats.get(position);

            manage.add(model.deleteRecent(recentChat)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed delete reports position 0, not the requested one, so the
                            // view has to check the flag first.
                            view.onDeleteRecentResult(false, 0);
                        }

                        @Override
                        public void onNext(Boolean success) {
                            // Only the view is told; mRecentChats still holds the deleted entry
                            // until the next load.
                            view.onDeleteRecentResult(success, position);
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        LogUtils.debug("onRecent Changed...");
        // Type 3 clears the manager's cache before the reload below, so the reload runs after the
        // clear.
        if (event.type == 3) {
            RecentChatManager.getInstance().cleanCache();
            LogUtils.i("刷新了好友列表，更新最近联系人信息");
        }
        loadData();
    }
}
