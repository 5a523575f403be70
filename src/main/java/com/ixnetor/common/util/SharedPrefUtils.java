/*
 * Stores and reads strings, booleans and ints in one private preferences file reached through the
 * application context. Every call opens that file by the same name, and writes go through apply,
 * so they are visible to reads at once and reach disk later.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnetor.common.base.BaseApplication;

/**
 * Key-value settings of the app, in one preferences file.
 */
public class SharedPrefUtils {

    private static final String FILE_NAME = "yz_shared_pref";

    /**
     * The platform keeps one SharedPreferences object per file name, so calling this on every
     * access does not reload the file.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void write(String key, String value) {
        // apply returns without waiting for the disk write.
        prefs().edit().putString(key, value).apply();
    }

    public static void write(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void write(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String readString(String key) {
        // Returns null when the key is absent.
        return prefs().getString(key, null);
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int readInt(String key) {
        // An absent key reads as 0, so a stored 0 cannot be told apart from no value.
        return prefs().getInt(key, 0);
    }

    public static void remove(String key) {
        // Removing a key that is absent does nothing.
        prefs().edit().remove(key).apply();
    }

    /**
     * The stored boolean, false when none.
     */
    public static boolean readBoolean(String key) {
        return readBoolean(key, false);
    }
}
