package com.ixnetor.community.db.manager;

import android.database.Cursor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;

import java.util.ArrayList;
import java.util.List;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;

/**
 * The recent-chats list: one row per chat partner and chat type (0 is a single chat with a friend).
 */
public class RecentChatManager {

    public static final int CHAT_TYPE_SINGLE = 0;

    private static RecentChatManager instance;

    public static synchronized RecentChatManager getInstance() {
        if (instance == null) {
            instance = new RecentChatManager();
        }
        return instance;
    }

    /**
     * The partners of single chats who are no longer friends.
     */
    public List<String> getDeleteFriendUid() {
        List<String> uids = new ArrayList<>();
        Cursor cursor = UserDatabaseOpenHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT targetId FROM " + UserDatabaseOpenHelper.TABLE_RECENT + " WHERE chatType = ? AND targetId NOT IN"
                        + " (SELECT uid FROM " + UserDatabaseOpenHelper.TABLE_FRIEND + ")",
                new String[]{String.valueOf(CHAT_TYPE_SINGLE)});
        try {
            while (cursor.moveToNext()) {
                uids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return uids;
    }

    public boolean deleteByTargetId(String targetId) {
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase()
                .delete(UserDatabaseOpenHelper.TABLE_RECENT, "targetId = ?", new String[]{targetId}) > 0;
    }

    /**
     * The friend-applications entry: one row, target FRIEND_APPLICATION_TARGET, whose unread count is
     * the number of applications not yet seen.
     */
    public static final int CHAT_TYPE_FRIEND_APPLICATION = 20;
    public static final String FRIEND_APPLICATION_TARGET = "friend_application";

    /**
     * Every recent chat, newest first. A single chat takes its title, face and the like from the
     * stored friend (remark before nickname); with someone who is not a friend, from what
     * updateByTargetid stored (the uid as title until then).
     */
    public List<RecentChat> getAllRecentChat() {
        List<RecentChat> chats = new ArrayList<>();
        Cursor cursor = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_RECENT,
                new String[]{"targetId", "chatType", "time", "content", "unreadCount", "json", "title", "face", "sex", "age",
                        "constellation", "level"}, null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                RecentChat chat = new RecentChat();
                chat.targetId = cursor.getString(0);
                chat.chatType = cursor.getInt(1);
                chat.time = cursor.getLong(2);
                chat.content = cursor.getString(3);
                chat.unreadCount = cursor.getInt(4);
                chat.json = cursor.getString(5);
                chat.title = cursor.getString(6);
                chat.face = cursor.getString(7);
                chat.sex = cursor.getInt(8);
                chat.age = cursor.getInt(9);
                chat.constellation = cursor.getString(10);
                chat.level = cursor.getInt(11);
                chats.add(chat);
            }
        } finally {
            cursor.close();
        }
        for (RecentChat chat : chats) {
            if (chat.chatType == CHAT_TYPE_SINGLE) {
                Friend friend = FriendManager.getInstance().getFriendByUid(chat.targetId);
                if (friend != null) {
                    chat.title = friend.getDisplayName();
                    chat.face = friend.face;
                    chat.sex = friend.sex;
                    chat.age = friend.age;
                    chat.level = friend.level;
                    chat.lev = friend.lev;
                    chat.constellation = friend.constellation;
                    chat.draft = friend.draft;
                } else if (chat.title == null) {
                    chat.title = chat.targetId;
                }
            }
        }
        return chats;
    }

    /**
     * getAllRecentChat reads the table afresh each time, so there is no copy to drop: after a friend
     * sync the next read already shows the new names.
     */
    public void cleanCache() {
    }

    public synchronized boolean deleteByChatType(int chatType) {
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase()
                .delete(UserDatabaseOpenHelper.TABLE_RECENT, "chatType = ?", new String[]{String.valueOf(chatType)}) > 0;
    }

    /**
     * Friend applications not yet seen.
     */
    public int getFriendApplicationUnreadCount() {
        return getUnreadCount(FRIEND_APPLICATION_TARGET, CHAT_TYPE_FRIEND_APPLICATION);
    }

    public int getUnreadCount(String targetId, int chatType) {
        Cursor cursor = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_RECENT,
                new String[]{"unreadCount"}, "targetId = ? AND chatType = ?", new String[]{targetId, String.valueOf(chatType)},
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds or updates the friend-applications entry with the latest application's text; addUnread
     * counts one more unseen application.
     */
    public boolean addOrUpdateFriendApplication(String content, long time, boolean addUnread) {
        return addOrUpdate(FRIEND_APPLICATION_TARGET, CHAT_TYPE_FRIEND_APPLICATION, content, time, addUnread);
    }

    /**
     * Adds the row, or updates its text and time (its other columns stay); addUnread adds one to
     * its unread count.
     */
    public synchronized boolean addOrUpdate(String targetId, int chatType, String content, long time, boolean addUnread) {
        int unread = getUnreadCount(targetId, chatType) + (addUnread ? 1 : 0);
        ContentValues values = new ContentValues();
        values.put("targetId", targetId);
        values.put("chatType", chatType);
        values.put("time", time);
        values.put("content", content);
        values.put("unreadCount", unread);
        SQLiteDatabase db = UserDatabaseOpenHelper.getInstance().getWritableDatabase();
        return db.update(UserDatabaseOpenHelper.TABLE_RECENT, values, "targetId = ? AND chatType = ?",
                new String[]{targetId, String.valueOf(chatType)}) > 0 || db.insert(UserDatabaseOpenHelper.TABLE_RECENT, null, values) >= 0;
    }

    /**
     * Marks the chat as read: its unread count becomes 0. True when it had unread messages.
     */
    public synchronized boolean clearUnreadCount(String targetId, int chatType) {
        ContentValues values = new ContentValues();
        values.put("unreadCount", 0);
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase().update(UserDatabaseOpenHelper.TABLE_RECENT, values,
                "targetId = ? AND chatType = ? AND unreadCount > 0", new String[]{targetId, String.valueOf(chatType)}) > 0;
    }


    /**
     * The unread messages of all recent chats together.
     */
    public int getAllUnreadCount() {
        Cursor cursor = UserDatabaseOpenHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT SUM(unreadCount) FROM " + UserDatabaseOpenHelper.TABLE_RECENT, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The single chat with this partner, or null.
     */
    public RecentChat getRecentByTargetId(String targetId) {
        if (targetId == null) {
            return null;
        }
        Cursor cursor = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_RECENT,
                new String[]{"targetId", "chatType", "time", "content", "unreadCount", "json"},
                "targetId = ? AND chatType = ?", new String[]{targetId, String.valueOf(CHAT_TYPE_SINGLE)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RecentChat chat = new RecentChat();
            chat.targetId = cursor.getString(0);
            chat.chatType = cursor.getInt(1);
            chat.time = cursor.getLong(2);
            chat.content = cursor.getString(3);
            chat.unreadCount = cursor.getInt(4);
            chat.json = cursor.getString(5);
            return chat;
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the chat's stored columns (content, unread count, json, title, face, sex, age,
     * constellation, level; the time too when changeTime, set to now) and, when postEvent, tells
     * the screens with a RecentEvent.
     */
    public boolean updateByTargetid(String targetId, RecentChat chat, boolean changeTime, boolean postEvent) {
        ContentValues values = new ContentValues();
        if (changeTime) {
            chat.time = System.currentTimeMillis();
            values.put("time", chat.time);
        }
        values.put("content", chat.content);
        values.put("unreadCount", chat.unreadCount);
        values.put("json", chat.json);
        values.put("title", chat.title);
        values.put("face", chat.face);
        values.put("sex", chat.sex);
        values.put("age", chat.age);
        values.put("constellation", chat.constellation);
        values.put("level", chat.level);
        boolean updated = UserDatabaseOpenHelper.getInstance().getWritableDatabase().update(UserDatabaseOpenHelper.TABLE_RECENT, values,
                "targetId = ? AND chatType = ?", new String[]{targetId, String.valueOf(chat.chatType)}) > 0;
        if (updated && postEvent) {
            EventBus.get().post(new RecentEvent(1, chat.chatType, targetId));
        }
        return updated;
    }


    /**
     * Brings the single chat with targetId to the top with this last message; unread adds one to
     * its unread count. Posts a RecentEvent for the chat lists.
     */
    public synchronized void addOrUpdateSingleChat(String targetId, String content, long time, boolean unread) {
        addOrUpdate(targetId, CHAT_TYPE_SINGLE, content, time, unread);
        EventBus.get().post(new RecentEvent(0, CHAT_TYPE_SINGLE, targetId));
    }

    /**
     * The single chat with targetId has been seen: its unread count goes back to 0.
     */
    public synchronized void clearSingleChatUnread(String targetId) {
        if (clearUnreadCount(targetId, CHAT_TYPE_SINGLE)) {
            EventBus.get().post(new RecentEvent(0, CHAT_TYPE_SINGLE, targetId));
        }
    }

    /**
     * The one-line text a recent chat shows for its last message.
     */
    public static String summaryOf(BaseSingleMessage message) {
        switch (message.msgType) {
            case 1:
                return ((SingleTextMessage) message).content;
            case 2:
                return "[图片]";
            case 6:
                return "[语音]";
            case 7:
                return "[视频通话]";
            case 9:
                return "[红包]" + (((SingleHongBaoMessage) message).content == null ? "" : ((SingleHongBaoMessage) message).content);
            case 11:
                return "[语音通话]";
            case 12:
                return "[礼物]";
            case 13:
                return ((SingleTipsMessage) message).content;
            default:
                return "";
        }
    }


    /** The official messages entry (YzGuanFangFragment, type 14). */
    public static final int CHAT_TYPE_YZ_GF = 14;
    /** The chat-with entry (YzGuanFangFragment, type 15). */
    public static final int CHAT_TYPE_YZ_CHAT_WITH = 15;
    /** The red packet notices entry (YbHongBaoNoticeFragment). */
    public static final int CHAT_TYPE_YB_HONGBAO = 16;
    /** The system notices entry (YzNotificationFragment). */
    public static final int CHAT_TYPE_YZ_NOTIFY = 17;
    public static final String YZ_GF_TARGET = "yz_gf";
    public static final String YZ_CHAT_WITH_TARGET = "yz_chat_with";
    public static final String YB_HONGBAO_TARGET = "yb_hongbao";
    public static final String YZ_NOTIFY_TARGET = "yz_notify";

    /**
     * The official messages entry shows the latest title; addUnread counts one more unread
     * message, notify posts a RecentEvent for the chat lists.
     */
    public boolean addOrUpdateYzGfMessage(String title, long time, boolean addUnread, boolean notify) {
        return addOrUpdateNoticeEntry(YZ_GF_TARGET, CHAT_TYPE_YZ_GF, title, time, addUnread, notify);
    }

    public boolean addOrUpdateYzChatWith(String title, long time, boolean addUnread, boolean notify) {
        return addOrUpdateNoticeEntry(YZ_CHAT_WITH_TARGET, CHAT_TYPE_YZ_CHAT_WITH, title, time, addUnread, notify);
    }

    public boolean addOrUpdateYzNotifyMessage(String title, long time, boolean addUnread, boolean notify) {
        return addOrUpdateNoticeEntry(YZ_NOTIFY_TARGET, CHAT_TYPE_YZ_NOTIFY, title, time, addUnread, notify);
    }

    public boolean addOrUpdateYbHongbaoNotice(String content, long time, boolean addUnread, boolean notify) {
        return addOrUpdateNoticeEntry(YB_HONGBAO_TARGET, CHAT_TYPE_YB_HONGBAO, content, time, addUnread, notify);
    }

    private boolean addOrUpdateNoticeEntry(String targetId, int chatType, String content, long time, boolean addUnread, boolean notify) {
        boolean ok = addOrUpdate(targetId, chatType, content, time, addUnread);
        if (ok && notify) {
            EventBus.get().post(new RecentEvent(1, chatType, targetId));
        }
        return ok;
    }
}
