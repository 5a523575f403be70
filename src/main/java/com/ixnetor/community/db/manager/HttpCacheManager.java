/*
 * Keeps one stored JSON answer per request key in the user's http_cache table, stamped with when
 * it was saved; callers read it back by the same key.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;

/**
 * Stored server answers, by request key, shown first while the fresh answer loads.
 */
public class HttpCacheManager {

    private static HttpCacheManager instance;

    public static synchronized HttpCacheManager getInstance() {
        if (instance == null) {
            instance = new HttpCacheManager();
        }
        return instance;
    }

    /**
     * httpKey is the primary key, so saving under a key already stored replaces the old answer and
     * its time.
     */
    public void saveCache(String httpKey, String jsonData) {
        ContentValues values = new ContentValues();
        values.put("httpKey", httpKey);
        // The time is the device clock in milliseconds at the save, not the server's.
        values.put("time", System.currentTimeMillis());
        values.put("jsonData", jsonData);
        UserDatabaseOpenHelper.getInstance().getWritableDatabase()
                .insertWithOnConflict(UserDatabaseOpenHelper.TABLE_HTTP_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Table.HttpCacheBean getCacheByHttpKey(String httpKey) {
        Cursor cursor = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_HTTP_CACHE,
                new String[]{"httpKey", "time", "jsonData"}, "httpKey = ?", new String[]{httpKey}, null, null, null);
        try {
            // No row for the key gives null rather than an empty bean.
            if (cursor.moveToFirst()) {
                return new Table.HttpCacheBean(cursor.getString(0), cursor.getLong(1), cursor.getString(2));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
