package com.ixnetor.community.helper;

import android.content.Context;

/**
 * Starts the app's background jobs.
 */
public class YzServiceHelper {

    /**
     * Syncs the friend list and sets from the server into the local store; the result is posted
     * with the tag "sync_friends" (see SyncFriendsHelper). A sync already running is not started
     * again.
     */
    public static void syncFriends(Context context) {
        SyncFriendsHelper.getInstance().startSync();
    }
}
