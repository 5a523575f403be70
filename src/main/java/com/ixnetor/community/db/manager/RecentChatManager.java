package com.ixnetor.community.db.manager;

import android.database.Cursor;

import com.ixnetor.community.db.UserDatabaseOpenHelper;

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
}
