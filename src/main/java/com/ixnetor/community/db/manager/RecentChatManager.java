package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.eventbus.RecentEvent;

import java.util.ArrayList;
import java.util.List;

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
     * Brings the single chat with targetId to the top with this last message; unread adds one to
     * its unread count. Posts a RecentEvent for the chat lists.
     */
    public synchronized void addOrUpdateSingleChat(String targetId, String content, long time, boolean unread) {
        SQLiteDatabase db = UserDatabaseOpenHelper.getInstance().getWritableDatabase();
        int unreadCount = 0;
        Cursor cursor = db.rawQuery("SELECT unreadCount FROM " + UserDatabaseOpenHelper.TABLE_RECENT
                + " WHERE targetId = ? AND chatType = ?", new String[]{targetId, String.valueOf(CHAT_TYPE_SINGLE)});
        try {
            if (cursor.moveToNext()) {
                unreadCount = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("targetId", targetId);
        values.put("chatType", CHAT_TYPE_SINGLE);
        values.put("time", time);
        values.put("content", content);
        values.put("unreadCount", unread ? unreadCount + 1 : unreadCount);
        db.insertWithOnConflict(UserDatabaseOpenHelper.TABLE_RECENT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        EventBus.get().post(new RecentEvent(0, CHAT_TYPE_SINGLE, targetId));
    }

    /**
     * The single chat with targetId has been seen: its unread count goes back to 0.
     */
    public synchronized void clearSingleChatUnread(String targetId) {
        ContentValues values = new ContentValues();
        values.put("unreadCount", 0);
        int rows = UserDatabaseOpenHelper.getInstance().getWritableDatabase().update(UserDatabaseOpenHelper.TABLE_RECENT, values,
                "targetId = ? AND chatType = ? AND unreadCount > 0", new String[]{targetId, String.valueOf(CHAT_TYPE_SINGLE)});
        if (rows > 0) {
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
}
