package com.ixnetor.community.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logged-in user's own database: friends, friend sets, recent chats, the HTTP cache, and one
 * single-chat message table per friend ("single_msg_" + the friend's uid).
 */
public class UserDatabaseOpenHelper extends SQLiteOpenHelper {

    public static final String TABLE_FRIEND = "friend";
    public static final String TABLE_SET = "friend_set";
    public static final String TABLE_RECENT = "recent_chat";
    public static final String TABLE_HTTP_CACHE = "http_cache";
    public static final String SINGLE_MESSAGE_TABLE_PREFIX = "single_msg_";

    private static final int VERSION = 1;

    private static UserDatabaseOpenHelper instance;

    private final String uid;

    private UserDatabaseOpenHelper(String uid) {
        super(YzApplication.context, "yz_user_" + uid + ".db", null, VERSION);
        this.uid = uid;
    }

    /**
     * The database of the account logged in now; a new login opens that user's database.
     */
    public static synchronized UserDatabaseOpenHelper getInstance() {
        String uid = AccountInfoUtils.getCurrentUid();
        if (instance == null || !instance.uid.equals(uid)) {
            if (instance != null) {
                instance.close();
            }
            instance = new UserDatabaseOpenHelper(uid);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FRIEND + " (uid TEXT PRIMARY KEY, remarkName TEXT, setId TEXT, face TEXT,"
                + " nickname TEXT, sex INTEGER, age INTEGER, level INTEGER, lev INTEGER, constellation TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SET + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, setId TEXT UNIQUE, setName TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (targetId TEXT, chatType INTEGER, time INTEGER, content TEXT,"
                + " unreadCount INTEGER, json TEXT, title TEXT, face TEXT, sex INTEGER, age INTEGER, constellation TEXT, level INTEGER,"
                + " PRIMARY KEY (targetId, chatType))");
        db.execSQL("CREATE TABLE " + TABLE_HTTP_CACHE + " (httpKey TEXT PRIMARY KEY, time INTEGER, jsonData TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DEFRIEND + " (uid TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE " + TABLE_YZ_GF_MESSAGE + " (msgid TEXT PRIMARY KEY, msgType INTEGER, json TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_YB_HONGBAO_NOTICE + " (msgid TEXT PRIMARY KEY, hongbaoKey TEXT, json TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_YZ_NOTIFY_MESSAGE + " (msgid TEXT PRIMARY KEY, cid INTEGER, json TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The uids of the friends that have a single-chat message table.
     */
    public List<String> getAllSingleMessageTableFids() {
        List<String> fids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE ?",
                new String[]{SINGLE_MESSAGE_TABLE_PREFIX + "%"});
        try {
            while (cursor.moveToNext()) {
                fids.add(cursor.getString(0).substring(SINGLE_MESSAGE_TABLE_PREFIX.length()));
            }
        } finally {
            cursor.close();
        }
        return fids;
    }

    public void deleteSingleMessageTable(String fid) {
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS \"" + SINGLE_MESSAGE_TABLE_PREFIX + fid.replace("\"", "") + "\"");
    }

    /**
     * The columns of a page of a message table's rows (where and args may be null), oldest first:
     * the count rows that follow the position newest ones (by time, then by insertion), so page
     * after page goes back in time; count -1 takes all of them.
     */
    public Cursor queryNewestPage(String columns, String table, String where, String[] args, int position, int count) {
        List<String> values = new ArrayList<>();
        if (args != null) {
            values.addAll(Arrays.asList(args));
        }
        values.add(String.valueOf(count));
        values.add(String.valueOf(position));
        return getWritableDatabase().rawQuery("SELECT " + columns + " FROM (SELECT rowid AS r, * FROM " + table
                + (where == null ? "" : " WHERE " + where) + " ORDER BY time DESC, r DESC LIMIT ? OFFSET ?) ORDER BY time, r",
                values.toArray(new String[0]));
    }

    /** The uids the user has de-friended (blocked). */
    public static final String TABLE_DEFRIEND = "defriend";
    /** Official and chat-with messages (YzGfMessageManager). */
    public static final String TABLE_YZ_GF_MESSAGE = "yz_gf_message";
    /** Red packet notices (YbHongbaoNoticeManager). */
    public static final String TABLE_YB_HONGBAO_NOTICE = "yb_hongbao_notice";
    /** System notices (YzNotifyMessageDAO). */
    public static final String TABLE_YZ_NOTIFY_MESSAGE = "yz_notify_message";
}
