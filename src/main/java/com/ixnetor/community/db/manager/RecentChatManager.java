package com.ixnetor.community.db.manager;

import android.database.Cursor;

import com.ixnetor.community.db.UserDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;
import android.content.ContentValues;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.RecentEvent;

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
     * Writes the chat's stored columns (content, unread count, json; the time too when
     * changeTime, set to now) and, when postEvent, tells the screens with a RecentEvent.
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
        boolean updated = UserDatabaseOpenHelper.getInstance().getWritableDatabase().update(UserDatabaseOpenHelper.TABLE_RECENT, values,
                "targetId = ? AND chatType = ?", new String[]{targetId, String.valueOf(chat.chatType)}) > 0;
        if (updated && postEvent) {
            EventBus.get().post(new RecentEvent(1, chat.chatType, targetId));
        }
        return updated;
    }
}
