package com.ixnetor.community.db.dao.yznotify;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The system notice rows (push cids 2034 and 2039) of the logged-in user's database.
 */
public class YzNotifyMessageDAO {

    private SQLiteDatabase db() {
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * The new row's id; -1 when the bean has no msgid or that msgid is stored already.
     */
    public long insert(Table.YzNotifyBean bean) {
        if (bean == null || bean.msgid == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("msgid", bean.msgid);
        values.put("cid", bean.cid);
        values.put("json", bean.json);
        values.put("time", bean.time);
        return db().insertWithOnConflict(UserDatabaseOpenHelper.TABLE_YZ_NOTIFY_MESSAGE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public Table.YzNotifyBean queryByMsgid(String msgid) {
        if (msgid == null) {
            return null;
        }
        List<Table.YzNotifyBean> beans = query("msgid = ?", new String[]{msgid}, 0, -1);
        return beans.isEmpty() ? null : beans.get(0);
    }

    /**
     * The count rows that follow the position newest ones, oldest first (so page after page goes
     * back in time).
     */
    public List<Table.YzNotifyBean> queryRecent(int position, int count) {
        return query(null, null, position, count);
    }

    private List<Table.YzNotifyBean> query(String where, String[] args, int position, int count) {
        List<Table.YzNotifyBean> beans = new ArrayList<>();
        Cursor cursor = UserDatabaseOpenHelper.getInstance().queryNewestPage("cid, msgid, json, time",
                UserDatabaseOpenHelper.TABLE_YZ_NOTIFY_MESSAGE, where, args, position, count);
        try {
            while (cursor.moveToNext()) {
                Table.YzNotifyBean bean = new Table.YzNotifyBean();
                bean.cid = cursor.getInt(0);
                bean.msgid = cursor.getString(1);
                bean.json = cursor.getString(2);
                bean.time = cursor.getLong(3);
                beans.add(bean);
            }
        } finally {
            cursor.close();
        }
        return beans;
    }
}
