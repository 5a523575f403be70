/*
 * Reads and writes the friend and friend_set tables of the logged-in user's database, plus lookups
 * in the de-friend table and one recent-chat cleanup. Every method fetches the database through
 * db(), which asks UserDatabaseOpenHelper for the current account's helper on each call, so the
 * shared singleton follows a change of login. Bulk writes each run in one transaction and replace
 * rows by key. Readers map friend rows through readFriend and join set names in Java rather than
 * in SQL. The blacklist is kept as set 999 in the friend table, with the de-friend table as a
 * second source.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.db.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored friends and friend sets of the logged-in user.
 */
public class FriendManager {

    /**
     * Created lazily, once per process; it holds no database state of its own.
     */
    private static FriendManager instance;

    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    /**
     * Looked up on every call instead of cached, so a login as another user switches to that
     * user's file.
     */
    private SQLiteDatabase db() {
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * Forgets all friends and sets.
     */
    public void cleanAll() {
        SQLiteDatabase db = db();
        db.delete(UserDatabaseOpenHelper.TABLE_FRIEND, null, null);
        db.delete(UserDatabaseOpenHelper.TABLE_SET, null, null);
    }

    /**
     * All friends are written in one transaction. If any insert fails, the method returns false
     * before marking the transaction successful, so endTransaction rolls back the rows already
     * written in this call. A uid that is stored already has its whole row replaced.
     */
    public boolean addDBFriends(List<Friend> friends) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Friend friend : friends) {
                Table.FriendBean bean = friend.toFriendBean();
                ContentValues values = new ContentValues();
                values.put("uid", bean.uid);
                values.put("remarkName", bean.remarkName);
                values.put("setId", bean.setId);
                values.put("face", bean.face);
                values.put("nickname", bean.nickname);
                values.put("sex", bean.sex);
                values.put("age", bean.age);
                values.put("level", bean.level);
                values.put("lev", bean.lev);
                values.put("constellation", bean.constellation);
                // insertWithOnConflict returns -1 on failure, the only case that aborts the loop.
                if (db.insertWithOnConflict(UserDatabaseOpenHelper.TABLE_FRIEND, null, values, SQLiteDatabase.CONFLICT_REPLACE) < 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Uses the same all-or-nothing transaction as addDBFriends. Because setId is UNIQUE, replacing
     * a stored set deletes its row and inserts a new one with a fresh AUTOINCREMENT _id, which
     * moves that set to the end of the _id order getAllSetFriends uses.
     */
    public boolean addDBSets(List<Table.SetBean> sets) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Table.SetBean set : sets) {
                ContentValues values = new ContentValues();
                values.put("setId", set.setId);
                values.put("setName", set.setName);
                if (db.insertWithOnConflict(UserDatabaseOpenHelper.TABLE_SET, null, values, SQLiteDatabase.CONFLICT_REPLACE) < 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every set in stored order, each with its friends.
     */
    public List<SetFriend> getAllSetFriends() {
        // The LinkedHashMap keeps the _id order of the first query while letting the friend pass
        // find a set by setId.
        Map<String, SetFriend> sets = new LinkedHashMap<>();
        Cursor cursor = db().query(UserDatabaseOpenHelper.TABLE_SET, new String[]{"setId", "setName"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                SetFriend set = new SetFriend();
                set.setId = cursor.getString(0);
                set.setName = cursor.getString(1);
                set.friends = new ArrayList<>();
                sets.put(set.setId, set);
            }
        } finally {
            cursor.close();
        }
        cursor = db().query(UserDatabaseOpenHelper.TABLE_FRIEND, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Friend friend = readFriend(cursor);
                // A friend whose setId matches no stored set, or is null, is left out of the
                // result; each listed friend gets its set's name copied onto it.
                SetFriend set = sets.get(friend.setId);
                if (set != null) {
                    friend.setName = set.setName;
                    set.friends.add(friend);
                }
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(sets.values());
    }

    /**
     * True when a friend row with this uid exists, whatever set it is in.
     */
    public boolean isYourFriend(String uid) {
        Cursor cursor = db().query(UserDatabaseOpenHelper.TABLE_FRIEND, new String[]{"uid"}, "uid = ?", new String[]{uid}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored friend with this uid, with its set name; null when uid is not a friend.
     */
    public Friend getFriendByUid(String uid) {
        if (uid == null) {
            return null;
        }
        Friend friend = null;
        Cursor cursor = db().query(UserDatabaseOpenHelper.TABLE_FRIEND, null, "uid = ?", new String[]{uid}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                friend = readFriend(cursor);
            }
        } finally {
            cursor.close();
        }
        // A friend with no set keeps a null setName, and so does one whose set row is missing.
        if (friend != null && friend.setId != null) {
            cursor = db().query(UserDatabaseOpenHelper.TABLE_SET, new String[]{"setName"}, "setId = ?", new String[]{friend.setId}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    friend.setName = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return friend;
    }

    /**
     * Columns are found by name, so this works with any query that returns all friend columns,
     * such as a null projection. A cursor missing one of them throws IllegalArgumentException from
     * getColumnIndexOrThrow.
     */
    private Friend readFriend(Cursor cursor) {
        Friend friend = new Friend();
        friend.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
        friend.remarkName = cursor.getString(cursor.getColumnIndexOrThrow("remarkName"));
        friend.setId = cursor.getString(cursor.getColumnIndexOrThrow("setId"));
        friend.face = cursor.getString(cursor.getColumnIndexOrThrow("face"));
        friend.nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        friend.sex = cursor.getInt(cursor.getColumnIndexOrThrow("sex"));
        friend.age = cursor.getInt(cursor.getColumnIndexOrThrow("age"));
        friend.level = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
        friend.lev = cursor.getInt(cursor.getColumnIndexOrThrow("lev"));
        friend.constellation = cursor.getString(cursor.getColumnIndexOrThrow("constellation"));
        return friend;
    }

    /**
     * The friend sets the list shows, in stored order, each with its friends; empty when nothing
     * has been synced yet.
     */
    public List<SetFriend> getVisibleSetFriends() {
        return getAllSetFriends();
    }

    /**
     * Up to 20 friends, from the offset-th on, whose nickname, remark or uid contains the keyword.
     */
    public List<Friend> getMatchingByFriends(String keyword, int offset) {
        List<Friend> friends = new ArrayList<>();
        // The keyword must not be null. Backslash is escaped first, then % and _, so they match
        // literally under ESCAPE '\'; for example 5_% becomes %5\_\%%.
        String like = "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        // The limit string offset,20 is SQLite's offset-then-count form. With offset 40 the query
        // returns the 41st to 60th matches in rowid order, and fewer or none near the end.
        Cursor cursor = db().query(UserDatabaseOpenHelper.TABLE_FRIEND, null,
                "nickname LIKE ? ESCAPE '\\' OR remarkName LIKE ? ESCAPE '\\' OR uid LIKE ? ESCAPE '\\'",
                new String[]{like, like, like}, null, null, "rowid", offset + ",20");
        try {
            while (cursor.moveToNext()) {
                friends.add(readFriend(cursor));
            }
        } finally {
            cursor.close();
        }
        return friends;
    }

    /**
     * Moves the stored friend to another set.
     */
    public boolean changeFriendSet(Friend friend, String setId) {
        // Returns true only when a stored row with friend.uid was changed; the friend object's own
        // setId is not updated.
        ContentValues values = new ContentValues();
        values.put("setId", setId);
        return db().update(UserDatabaseOpenHelper.TABLE_FRIEND, values, "uid = ?", new String[]{friend.uid}) > 0;
    }

    public boolean modifyRemarkName(String uid, String remark) {
        ContentValues values = new ContentValues();
        values.put("remarkName", remark);
        return db().update(UserDatabaseOpenHelper.TABLE_FRIEND, values, "uid = ?", new String[]{uid}) > 0;
    }

    /**
     * Forgets the friend and the recent chat with it.
     */
    public void deleteFriendsRelated(String uid) {
        // The two deletes are separate statements. Only the single-chat recent row for this uid
        // goes; rows of other chat types with the same targetId stay.
        db().delete(UserDatabaseOpenHelper.TABLE_FRIEND, "uid = ?", new String[]{uid});
        db().delete(UserDatabaseOpenHelper.TABLE_RECENT, "targetId = ? AND chatType = ?",
                new String[]{uid, String.valueOf(RecentChatManager.CHAT_TYPE_SINGLE)});
    }


    /**
     * Writes the friend's stored row again (profile, remark and set).
     */
    public boolean updateFriend(Friend friend) {
        // Goes through the same replace as a bulk sync, so every column is taken from the bean
        // that toFriendBean builds, nulls included.
        return addDBFriends(java.util.Collections.singletonList(friend));
    }

    public boolean addFriend(Friend friend) {
        return addDBFriends(java.util.Collections.singletonList(friend));
    }

    /**
     * Whether the user has de-friended (blocked) this uid.
     */
    public boolean isYourDeFriend(String uid) {
        if (uid == null) {
            return false;
        }
        // A stored friend in set BLACK_SET_ID counts as blocked without reading the de-friend
        // table; otherwise a row in that table decides.
        Friend friend = getFriendByUid(uid);
        if (friend != null && BLACK_SET_ID.equals(friend.setId)) {
            return true;
        }
        Cursor cursor = db().query(UserDatabaseOpenHelper.TABLE_DEFRIEND, new String[]{"uid"}, "uid = ?", new String[]{uid}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored set with this id, or null.
     */
    public Table.SetBean getSetBySetId(String setId) {
        if (setId == null) {
            return null;
        }
        // setId is UNIQUE in the set table, so at most one row can match.
        Cursor cursor = db().query(UserDatabaseOpenHelper.TABLE_SET, new String[]{"setId", "setName"}, "setId = ?", new String[]{setId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Table.SetBean set = new Table.SetBean();
            set.setId = cursor.getString(0);
            set.setName = cursor.getString(1);
            return set;
        } finally {
            cursor.close();
        }
    }


    /**
     * The set a friend is kept in while on the blacklist.
     */
    public static final String BLACK_SET_ID = "999";

    /**
     * Puts the stored friend into the blacklist set; nothing happens when uid is not a stored friend.
     */
    public void defriend(String uid) {
        // The old setId is not kept, so cancelDefriend needs the caller to pass the set to return
        // to.
        ContentValues values = new ContentValues();
        values.put("setId", BLACK_SET_ID);
        db().update(UserDatabaseOpenHelper.TABLE_FRIEND, values, "uid = ?", new String[]{uid});
    }

    /**
     * Takes the stored friend off the blacklist, back into set setId.
     */
    public void cancelDefriend(String uid, String setId) {
        // Any setId is written as given, including null, which getAllSetFriends would then leave
        // out.
        ContentValues values = new ContentValues();
        values.put("setId", setId);
        db().update(UserDatabaseOpenHelper.TABLE_FRIEND, values, "uid = ?", new String[]{uid});
    }
}
