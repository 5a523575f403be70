package com.ixnetor.community.db.manager;

import com.ixnetor.community.db.UserDatabaseOpenHelper;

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
}
