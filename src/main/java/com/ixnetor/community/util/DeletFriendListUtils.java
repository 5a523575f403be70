package com.ixnetor.community.util;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users who have ended the friendship from their side (a chat command says so) while they are
 * still in the local friend list: chatting with them or sending them a gift is refused until the
 * list is synced. Kept for the running app only.
 */
public class DeletFriendListUtils {

    private static final DeletFriendListUtils instance = new DeletFriendListUtils();

    private final Set<String> uids = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static DeletFriendListUtils getInstance() {
        return instance;
    }

    public void addDeletFriend(String uid) {
        if (uid != null) {
            uids.add(uid);
        }
    }

    public boolean isToBeDeletFriend(String uid) {
        return uid != null && uids.contains(uid);
    }
}
