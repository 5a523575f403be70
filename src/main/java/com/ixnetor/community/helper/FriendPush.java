package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.eventbus.FriendApplicationEvent;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.entity.im.msgpush.AddFriendOrAcceptRequestBean;
import com.ixnetor.community.entity.im.msgpush.BasePushBean;
import com.ixnetor.community.entity.im.msgpush.PushGiftNewsBean;
import com.ixnetor.community.helper.notification.YzPushNotificationManager;

/**
 * What the friend pushes do (PushHelper.pushFriend): a request counts on the friend-applications
 * entry of the recent chats; the pushes that change who is a friend, or in which set, sync the
 * friend list again.
 */
public class FriendPush {

    /**
     * cid 2010: someone asks to become your friend.
     */
    public static void friendWantToAddYou(String json, long time) {
        AddFriendOrAcceptRequestBean bean = JsonUtils.getBean(AddFriendOrAcceptRequestBean.class, json);
        if (bean == null || bean.userinfo == null) {
            LogUtils.e("friend request without applicant: " + json);
            return;
        }
        String content = StringUtils.isNotEmpty(bean.content) ? bean.content
                : ResourceUtils.getString(R.string.im_friend_apply_content).replace("#name", String.valueOf(bean.userinfo.nickname));
        RecentChatManager.getInstance().addOrUpdateFriendApplication(content, time, true);
        EventBus.get().post(new FriendApplicationEvent(1));
        EventBus.get().post(new RecentEvent(1, RecentChatManager.CHAT_TYPE_FRIEND_APPLICATION, RecentChatManager.FRIEND_APPLICATION_TARGET));
    }

    /**
     * cid 2011: your request was accepted; the new friend comes with the next sync.
     */
    public static void friendAccessAddYou(String json, long time) {
        AddFriendOrAcceptRequestBean bean = JsonUtils.getBean(AddFriendOrAcceptRequestBean.class, json);
        LogUtils.i("friend request accepted by " + (bean == null || bean.userinfo == null ? "?" : bean.userinfo.uid));
        SyncFriendsHelper.getInstance().startSync();
    }

    /**
     * cid 2012: a friend moved you to another set.
     */
    public static void friendUpgradeSetAboutYou(String json, long time) {
        SyncFriendsHelper.getInstance().startSync();
    }

    /**
     * cid 2015: a phone contact became your friend without a request.
     */
    public static void contactQuiesceAddFriend(String json, long time) {
        SyncFriendsHelper.getInstance().startSync();
    }

    /**
     * cid 2016: a friendship was made for free (no gift asked); the friend comes with the sync.
     */
    public static void friendOfZhaiYou() {
        SyncFriendsHelper.getInstance().startSync();
    }

    /**
     * cid 2032: news of a gift, shown as a notification.
     */
    public static void giftNewsPush(String json, long time) {
        PushGiftNewsBean bean = JsonUtils.getBean(PushGiftNewsBean.class, json);
        if (bean == null || StringUtils.isEmpty(bean.content)) {
            return;
        }
        BasePushBean notice = new BasePushBean();
        notice.msgid = "gift_news_" + time;
        notice.title = ResourceUtils.getString(R.string.im_gift_news_title);
        notice.content = bean.content;
        YzPushNotificationManager.getInstance().showNotification(notice);
    }
}
