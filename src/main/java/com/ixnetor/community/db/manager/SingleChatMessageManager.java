package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored single-chat messages, one table per friend.
 */
public class SingleChatMessageManager {

    private static SingleChatMessageManager instance;

    public static synchronized SingleChatMessageManager getInstance() {
        if (instance == null) {
            instance = new SingleChatMessageManager();
        }
        return instance;
    }

    /**
     * Deletes every message of the chat with this friend.
     */
    public void deleteChatRecorder(String uid) {
        UserDatabaseOpenHelper.getInstance().deleteSingleMessageTable(uid);
    }

    /**
     * EventBus tag of a message stored with notify set: the open chat with its partner shows it.
     */
    public static final String TAG_SINGLE_CHAT_MESSAGE = "single_chat_message";

    /**
     * EventBus tag of a message whose state changed (sent, failed, downloaded...): the open chat
     * redraws it.
     */
    public static final String TAG_SINGLE_CHAT_MESSAGE_STATE = "single_chat_message_state";

    private static String tableOf(String uid) {
        return "\"" + UserDatabaseOpenHelper.SINGLE_MESSAGE_TABLE_PREFIX + uid.replace("\"", "") + "\"";
    }

    private SQLiteDatabase openTable(String uid) {
        SQLiteDatabase db = UserDatabaseOpenHelper.getInstance().getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableOf(uid) + " (msgid TEXT PRIMARY KEY, fromUid TEXT, msgType INTEGER,"
                + " msgTime INTEGER, readState INTEGER, timeState INTEGER, json TEXT)");
        return db;
    }

    /**
     * The messages of the chat with uid, newest first: count of them after skipping start. Rows
     * whose json no longer parses are left out.
     */
    public synchronized List<BaseSingleMessage> getRecentMessages(String uid, int start, int count) {
        List<BaseSingleMessage> messages = new ArrayList<>();
        Cursor cursor = openTable(uid).rawQuery("SELECT msgType, json FROM " + tableOf(uid)
                + " ORDER BY msgTime DESC, rowid DESC LIMIT ? OFFSET ?", new String[]{String.valueOf(count), String.valueOf(start)});
        try {
            while (cursor.moveToNext()) {
                BaseSingleMessage message = BaseSingleMessage.fromJson(cursor.getInt(0), cursor.getString(1));
                if (message != null) {
                    messages.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * Stores the message in the chat with uid, replacing the row of the same msgid.
     */
    public synchronized boolean addOrUpdateMessage(String uid, BaseSingleMessage message) {
        if (uid == null || message == null || message.msgid == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msgid", message.msgid);
        values.put("fromUid", message.fromUid);
        values.put("msgType", message.msgType);
        values.put("msgTime", message.time);
        values.put("readState", message.readState);
        values.put("timeState", message.timeState);
        values.put("json", JsonUtils.formatToJson(message));
        return openTable(uid).insertWithOnConflict(tableOf(uid), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public synchronized boolean deleteMessage(String uid, BaseSingleMessage message) {
        return openTable(uid).delete(tableOf(uid), "msgid = ?", new String[]{message.msgid}) > 0;
    }

    /**
     * Stores a message of a chat (the partner is the receiver of my own messages, else the sender),
     * brings the chat to the top of the recent chats (counting an unread one when the message is not
     * mine) and, when notify is set, posts it under TAG_SINGLE_CHAT_MESSAGE for an open chat.
     */
    public boolean addSingleChatMessage(BaseSingleMessage message, boolean notify) {
        String partner = message.isFromMe() ? message.touid : message.fromUid;
        if (!addOrUpdateMessage(partner, message)) {
            return false;
        }
        RecentChatManager.getInstance().addOrUpdateSingleChat(partner, RecentChatManager.summaryOf(message), message.time,
                !message.isFromMe());
        if (notify) {
            EventBus.get().post(TAG_SINGLE_CHAT_MESSAGE, message);
        }
        return true;
    }
}
