/*
 * Fetches profile data from the server and writes it to local storage as a side effect of the
 * returned observable, so nothing is stored until a caller subscribes. syncMyInfo stores the
 * signed-in account's data. syncOtherUserInfo updates or adds a friend row for another user and
 * refreshes that user's recent-chat entry.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;

public class SyncInfoUtils {

    /**
     * Reads the uid, token and login type of the current account and delegates to the
     * three-argument version.
     */
    public static ObservableWrapper<RespSyncMe> syncMyInfo() {
        String myUid = AccountInfoUtils.getCurrentUid();
        String myToken = AccountInfoUtils.getCurrentToken();
        int loginType = AccountInfoUtils.getCurrentLoginType();

        return syncMyInfo(myUid, myToken, loginType);
    }

    public static ObservableWrapper<RespSyncMe> syncMyInfo(final String myUid, final String myToken, final int loginType) {
        // Each emitted response is saved through insertOrUpdateAccount with the given uid, token
        // and login type before the subscriber receives it.
        return HttpUtils.syncMyInfo(myUid, myToken).doOnNext(new Action1<RespSyncMe>() {
            @Override
            public void call(RespSyncMe respSyncMe) {
                AccountInfoUtils.insertOrUpdateAccount(myUid, myToken, respSyncMe, loginType);
            }
        });

    }

    public static ObservableWrapper<RespSyncOthers> syncOtherUserInfo(final String uid) {
        return HttpUtils.syncOtherUserInfo(uid).doOnNext(new Action1<RespSyncOthers>() {
            @Override
            public void call(RespSyncOthers respSyncOthers) {
                // A failed response passes through to the subscriber unchanged, with no database
                // change.
                if (respSyncOthers.httpRequestSuccess()) {
                    RespSyncOthers.OtherUser user = respSyncOthers.user;
                    
                    // For an existing friend row, only the profile fields copied below are
                    // overwritten; its other fields keep their stored values.
                    Friend friend = FriendManager.getInstance().getFriendByUid(uid);
                    if (friend != null) {// 如果数据库中存在此好友数据.更新好友数据
                        friend.nickname = user.nickname;
                        friend.face = user.face;
                        friend.sex = user.sex;
                        friend.age = user.age;
                        friend.constellation = user.constellation;
                        friend.level = user.level;
                        friend.lev = user.lev;

                        FriendManager.getInstance().updateFriend(friend);
                    } else {// 数据库中不存在此好友数据，如果是好友添加到数据库中
                        // Users not marked as friends, and users recorded as deleted friends, are
                        // not added.
                        if (user.isFriend() && !FriendManager.getInstance().isYourDeFriend(uid)) {// 被删除的好友不添加
                        	
                        	Table.SetBean set = FriendManager.getInstance().getSetBySetId(user.setId);
                        	// The group name falls back to an empty string when no stored group
                        	// has this set id.
                        	String s = set == null ? "":set.setName;
                            Friend bean = new Friend.Builder().setAge(user.age)
                                    .setConstellation(user.constellation)
                                    .setFaceImg(user.face)
                                    .setLev(user.lev)
                                    .setSex(user.sex)
                                    .setLevel(user.level)
                                    .setNickName(user.nickname)
                                    .setSetId(user.setId)
                                    .setSetName(s)
                                    .setUid(uid)
                                    .build();
                            FriendManager.getInstance().addFriend(bean);
                        }
                    }
                    // 更新最近消息中的基本信息
                    RecentChat recentChat = RecentChatManager.getInstance().getRecentByTargetId(uid);
                    // The recent chat is refreshed even when no friend row was written, so a
                    // non-friend with a chat entry still gets new profile data.
                    if (recentChat != null) {
                        // An existing friend keeps its display name as the title. Otherwise the
                        // server nickname is used, including for a friend added just above.
                        recentChat.title = friend != null ? friend.getDisplayName() : user.nickname;
                        recentChat.face = user.face;
                        recentChat.sex = user.sex;
                        recentChat.age = user.age;
                        recentChat.constellation = user.constellation;
                        recentChat.level = user.level;

                        RecentChatManager.getInstance().updateByTargetid(uid, recentChat, false, false);
                    }

                }
            }
        });
    }

}
