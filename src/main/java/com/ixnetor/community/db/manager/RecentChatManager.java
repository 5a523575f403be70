package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.base.EventBus;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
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
        boolean ok;
        synchronized (this) {
            SQLiteDatabase db = UserDatabaseOpenHelper.getInstance().getWritableDatabase();
            int unread = 0;
            Cursor cursor = db.query(UserDatabaseOpenHelper.TABLE_RECENT, new String[]{"unreadCount"},
                    "targetId = ? AND chatType = ?", new String[]{targetId, String.valueOf(chatType)}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    unread = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put("targetId", targetId);
            values.put("chatType", chatType);
            values.put("time", time);
            values.put("content", content);
            values.put("unreadCount", unread + (addUnread ? 1 : 0));
            ok = db.insertWithOnConflict(UserDatabaseOpenHelper.TABLE_RECENT, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        }
        if (ok && notify) {
            EventBus.get().post(new RecentEvent(1, chatType, targetId));
        }
        return ok;
    }
}
