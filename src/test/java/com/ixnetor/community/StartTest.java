package com.ixnetor.community;

import static org.junit.Assert.*;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.eventbus.Event;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {

    /** Catches the "sync_friends" event that the friend sync posts. */
    public static class SyncListener {
        final CountDownLatch done = new CountDownLatch(1);
        Event<?> event;

        @Subscribe(tags = {@Tag("sync_friends")}, thread = EventThread.TRAMPOLINE)
        public void onSync(Event event) {
            this.event = event;
            done.countDown();
        }

        Event<?> await() throws InterruptedException {
            assertTrue("no sync_friends event", done.await(20, TimeUnit.SECONDS));
            return event;
        }
    }

    @Test
    public void programStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YzTinkerApplication);
        assertNotNull(YzApplication.context);
        assertNotNull(YzApplication.commonHandler);
        assertTrue(Fresco.hasBeenInitialized());
    }

    @Test
    public void startSyncsFriendsOfStoredAccount() throws Exception {
        server.state.addUser("1001", "token-1001", "小明");
        server.state.addUser("1002", "token-1002", "小红");
        server.state.addUser("1003", "token-1003", "阿强");
        server.state.addSet("1001", "1", "好友");
        server.state.addSet("1001", "2", "同学");
        server.state.makeFriends("1001", "1", "1002", "1");
        server.state.makeFriends("1001", "2", "1003", "1");
        SyncListener listener = new SyncListener();
        EventBus.get().register(listener);
        try {
            loginAndRestart("1001", "token-1001", "小明");
            Event<?> event = listener.await();
            assertTrue(event.success);
        } finally {
            EventBus.get().unregister(listener);
        }
        List<SetFriend> sets = FriendManager.getInstance().getAllSetFriends();
        assertEquals(2, sets.size());
        assertEquals("好友", sets.get(0).setName);
        assertEquals("小红", sets.get(0).friends.get(0).nickname);
        assertEquals("同学", sets.get(1).setName);
        assertEquals("阿强", sets.get(1).friends.get(0).nickname);
        assertTrue(FriendManager.getInstance().isYourFriend("1003"));
    }

    @Test
    public void syncReportsFailureWhenServerIsDown() throws Exception {
        SyncListener listener = new SyncListener();
        EventBus.get().register(listener);
        server.stop();
        try {
            loginAndRestart("1001", "token-1001", "小明");
            assertFalse(listener.await().success);
        } finally {
            server.start();
            EventBus.get().unregister(listener);
        }
        assertTrue(FriendManager.getInstance().getAllSetFriends().isEmpty());
    }
}
