/*
 * Checks that the app starts under Robolectric, and that a friend sync posts a failed event on the
 * event bus when the server is down. The first test reads the application class, the static
 * context and handler, and Fresco's init flag. The second test registers a listener and stops the
 * inherited server. It then logs in and restarts, waits for the tagged event, restores the server
 * and unregisters, and finally checks that no friend sets were stored.
 */
package com.ixnetor.community;

import static org.junit.Assert.*;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.Event;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {

    /** Catches the "sync_friends" event that the friend sync posts. */
    public static class SyncListener {
        /**
         * A count of one lets await return on the first event; any later event only overwrites the
         * stored one.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Event<?> event;

        @Subscribe(tags = {@Tag("sync_friends")}, thread = EventThread.TRAMPOLINE)
        public void onSync(Event event) {
            this.event = event;
            done.countDown();
        }

        Event<?> await() throws InterruptedException {
            // Fails the test instead of hanging when no event arrives, because await returns false
            // once the 20 seconds run out.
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
    public void syncReportsFailureWhenServerIsDown() throws Exception {
        SyncListener listener = new SyncListener();
        EventBus.get().register(listener);
        server.stop();
        try {
            loginAndRestart("1001", "token-1001", "小明");
            // The sync posts its event even when it fails, with success false.
            assertFalse(listener.await().success);
        } finally {
            // Restarting the server and unregistering in finally runs even when the wait fails, so
            // neither is left changed for the rest of the run.
            server.start();
            EventBus.get().unregister(listener);
        }
        // This is checked after the server is back: the failed sync must have stored no friend
        // sets.
        assertTrue(FriendManager.getInstance().getAllSetFriends().isEmpty());
    }
}
