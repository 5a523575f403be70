package com.ixnetor.community;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.helper.AccountInfoUtils;

import org.junit.Test;

/**
 * Starts the program in Robolectric against the API stand-in, with a demo account logged in, and
 * prints what the start did. Run with: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        server.state.addUser("1001", "token-1001", "小明");
        server.state.addUser("1002", "token-1002", "小红");
        server.state.addUser("1003", "token-1003", "阿强");
        server.state.addSet("1001", "1", "好友");
        server.state.addSet("1001", "2", "同学");
        server.state.makeFriends("1001", "1", "1002", "1");
        server.state.makeFriends("1001", "2", "1003", "1");

        StartTest.SyncListener listener = new StartTest.SyncListener();
        EventBus.get().register(listener);
        loginAndRestart("1001", "token-1001", "小明");
        boolean synced = listener.await().success;
        EventBus.get().unregister(listener);

        System.out.println("API stand-in: " + server.baseUrl());
        System.out.println("logged in: uid " + AccountInfoUtils.getCurrentUid());
        System.out.println("friend sync " + (synced ? "succeeded" : "failed") + ":");
        for (SetFriend set : FriendManager.getInstance().getAllSetFriends()) {
            System.out.println("  " + set.setName);
            for (Friend friend : set.friends) {
                System.out.println("    " + friend.getDisplayName() + " (" + friend.uid + ")");
            }
        }
    }
}
