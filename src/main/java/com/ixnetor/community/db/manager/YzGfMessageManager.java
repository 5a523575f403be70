/*
 * Keeps the official and chat-with messages in one table of the user database, split by msgType
 * and looked up by msgid. Writes go through addMessage, which flattens a message into a
 * Table.YzGfBean row. Reads go through the private query, which turns each row back into a bean
 * and then a message with YzGfMessage.fromYzGfBean, dropping rows that give null. Paging and row
 * order are left to UserDatabaseOpenHelper.queryNewestPage.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored official (msgType 14) and chat-with (msgType 15) messages of the logged-in user.
 */
public class YzGfMessageManager {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static YzGfMessageManager instance;

    public static synchronized YzGfMessageManager getInstance() {
        if (instance == null) {
            instance = new YzGfMessageManager();
        }
        return instance;
    }

    /**
     * Fetched from the helper on each call rather than kept in a field.
     */
    private SQLiteDatabase db() {
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase();
    }

    public YzGfMessage getMessageByMsgid(String msgid) {
        if (msgid == null) {
            return null;
        }
        // Only the first rebuilt message is used; a matching row whose JSON fails to rebuild gives
        // null, the same as an unknown msgid.
        List<YzGfMessage> messages = query("msgid = ?", new String[]{msgid}, 0, -1);
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * Stores the message; false when it has no msgid or is stored already.
     */
    public synchronized boolean addMessage(YzGfMessage message) {
        if (message == null || message.msgid == null) {
            return false;
        }
        // The message builds its own bean, so the stored json and time are whatever toYzGfBean
        // produces.
        Table.YzGfBean bean = message.toYzGfBean();
        ContentValues values = new ContentValues();
        values.put("msgid", bean.msgid);
        values.put("msgType", bean.msgType);
        values.put("json", bean.json);
        values.put("time", bean.time);
        // With CONFLICT_IGNORE a row that conflicts with a stored one leaves the stored row as it
        // is instead of replacing it.
        return db().insertWithOnConflict(UserDatabaseOpenHelper.TABLE_YZ_GF_MESSAGE, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /**
     * A page of the messages of one type: the pageSize messages that follow the pos newest ones,
     * oldest first (so page after page goes back in time).
     */
    public List<YzGfMessage> getMessages(int pos, int pageSize, int yzMsgType) {
        // The type is bound as a string argument; for example yzMsgType 14, pos 20 and pageSize 10
        // asks for official messages after the 20 newest, ten at most.
        return query("msgType = ?", new String[]{String.valueOf(yzMsgType)}, pos, pageSize);
    }

    /**
     * The column order in the select string must match the cursor indexes below: 0 msgid, 1
     * msgType, 2 json, 3 time.
     */
    private List<YzGfMessage> query(String where, String[] args, int position, int count) {
        List<YzGfMessage> messages = new ArrayList<>();
        Cursor cursor = UserDatabaseOpenHelper.getInstance().queryNewestPage("msgid, msgType, json, time",
                UserDatabaseOpenHelper.TABLE_YZ_GF_MESSAGE, where, args, position, count);
        try {
            while (cursor.moveToNext()) {
                Table.YzGfBean bean = new Table.YzGfBean();
                bean.msgid = cursor.getString(0);
                bean.msgType = cursor.getInt(1);
                bean.json = cursor.getString(2);
                bean.time = cursor.getLong(3);
                YzGfMessage message = YzGfMessage.fromYzGfBean(bean);
                if (message != null) {
                    messages.add(message);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when a row conversion throws.
            cursor.close();
        }
        return messages;
    }
}
