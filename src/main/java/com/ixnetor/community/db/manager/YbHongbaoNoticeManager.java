package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored red packet notices (push cid 2038) of the logged-in user.
 */
public class YbHongbaoNoticeManager {

    /**
     * EventBus tag of a newly stored notice: an open notice list shows it.
     */
    public static final String TAG_NEW_NOTICE = "yb_hongbao_notice";
    /** The key of a new-user red packet's notice. */
    private static final String NEW_USER_KEY = "-1000";

    private static YbHongbaoNoticeManager instance;

    public static synchronized YbHongbaoNoticeManager getInstance() {
        if (instance == null) {
            instance = new YbHongbaoNoticeManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase();
    }

    public YbHongbaoNoticeMessage getMessageByMsgid(String msgid) {
        if (msgid == null) {
            return null;
        }
        List<YbHongbaoNoticeMessage> messages = query("msgid = ?", new String[]{msgid}, 0, -1);
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * Stores the notice and posts it under TAG_NEW_NOTICE; false when it has no msgid or is stored
     * already.
     */
    public boolean addMessage(YbHongbaoNoticeMessage message) {
        if (message == null || message.msgid == null) {
            return false;
        }
        boolean added;
        synchronized (this) {
            added = db().insertWithOnConflict(UserDatabaseOpenHelper.TABLE_YB_HONGBAO_NOTICE, null,
                    values(message.toYzGfBean()), SQLiteDatabase.CONFLICT_IGNORE) != -1;
        }
        if (added) {
            EventBus.get().post(TAG_NEW_NOTICE, message);
        }
        return added;
    }

    /**
     * A page of the notices: the pageCount notices that follow the position newest ones, oldest
     * first (so page after page goes back in time).
     */
    public List<YbHongbaoNoticeMessage> getYbHongbaoNotices(int position, int pageCount) {
        return query(null, null, position, pageCount);
    }

    /**
     * The new-user red packet notices not clicked yet, oldest first.
     */
    public List<YbHongbaoNoticeMessage> queryAllNewUserHongbaoPushMsg() {
        return query("hongbaoKey = ?", new String[]{NEW_USER_KEY}, 0, -1);
    }

    /**
     * Stores the given messages again (their key changed to the clicked one) where their msgid is
     * among msgids; the number of rows changed.
     */
    public synchronized int updateNewUserHongbaoPush(List<String> msgids, List<YbHongbaoNoticeMessage> messages) {
        int count = 0;
        if (msgids == null || messages == null) {
            return count;
        }
        for (YbHongbaoNoticeMessage message : messages) {
            if (message != null && msgids.contains(message.msgid)) {
                count += db().update(UserDatabaseOpenHelper.TABLE_YB_HONGBAO_NOTICE, values(message.toYzGfBean()),
                        "msgid = ?", new String[]{message.msgid});
            }
        }
        return count;
    }

    public synchronized boolean deleteAllHongbaoNoticeMsg() {
        return db().delete(UserDatabaseOpenHelper.TABLE_YB_HONGBAO_NOTICE, null, null) > 0;
    }

    private static ContentValues values(Table.YbHongbaoNoticeBean bean) {
        ContentValues values = new ContentValues();
        values.put("msgid", bean.msgid);
        values.put("hongbaoKey", bean.hongbaoKey);
        values.put("json", bean.json);
        values.put("time", bean.time);
        return values;
    }

    private List<YbHongbaoNoticeMessage> query(String where, String[] args, int position, int count) {
        List<YbHongbaoNoticeMessage> messages = new ArrayList<>();
        Cursor cursor = UserDatabaseOpenHelper.getInstance().queryNewestPage("msgid, hongbaoKey, json, time",
                UserDatabaseOpenHelper.TABLE_YB_HONGBAO_NOTICE, where, args, position, count);
        try {
            while (cursor.moveToNext()) {
                Table.YbHongbaoNoticeBean bean = new Table.YbHongbaoNoticeBean();
                bean.msgid = cursor.getString(0);
                bean.hongbaoKey = cursor.getString(1);
                bean.json = cursor.getString(2);
                bean.time = cursor.getLong(3);
                YbHongbaoNoticeMessage message = YbHongbaoNoticeMessage.fromYzGfBean(bean);
                if (message != null) {
                    messages.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return messages;
    }
}
