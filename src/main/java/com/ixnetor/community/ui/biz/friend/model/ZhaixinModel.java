/*
 * Backs the ZhaiXin recent chat list with local database work wrapped in ObservableWrapper, and
 * each call emits one value. getRecentChats emits every recent chat from RecentChatManager.
 * deleteRecent removes a recent entry plus related data chosen by its chatType and emits whether
 * that removal succeeded.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.db.manager.YbHongbaoNoticeManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ZhaixinModel implements ZhaixinContract.Model {
    @Override
    public ObservableWrapper<List<RecentChat>> getRecentChats() {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<RecentChat>>() {
            @Override
            public void call(Subscriber<? super List<RecentChat>> subscriber) {
                List<RecentChat> recentChats = RecentChatManager
                        .getInstance().getAllRecentChat();
                LogUtils.i("诡异：寨信获取的结果："+recentChats.size());
                subscriber.onNext(recentChats);
            }
        });
    }

    @Override
    public ObservableWrapper<Boolean> deleteRecent(final RecentChat recentChat) {
        return ObservableWrapper.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean ret;

                // Type 0 deletes by targetId, so only this one conversation and its stored
                // messages go. The other branches delete by chat type, removing every recent entry
                // of that type.
                if (recentChat.chatType == 0) {// 单聊
                    ret = RecentChatManager.getInstance().deleteByTargetId(recentChat.targetId);// 删除最近聊天
                    SingleChatMessageManager.getInstance().deleteChatRecorder(recentChat.targetId);// 删除聊天消息
                } else if (recentChat.chatType == 16) {
                    ret = RecentChatManager.getInstance().deleteByChatType(recentChat.chatType);// 删除最近聊天
                    YbHongbaoNoticeManager.getInstance().deleteAllHongbaoNoticeMsg();
                } else {
                    ret = RecentChatManager.getInstance().deleteByChatType(recentChat.chatType);// 删除最近聊天
                }
                // The result reflects only the recent-chat deletion, not the message or notice
                // cleanup.
                subscriber.onNext(ret);
            }
        });
    }
}
