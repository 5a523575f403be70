/*
 * Tests that requests reach the right callbacks. Each test fills the in-process API server's state
 * with users, sets and friendships, logs in and restarts the app, then requests the friend list
 * through HttpUtils or YzNetUtils. It then runs the main looper until the subscriber signals the
 * end. Recorder writes each callback as text, so one assertEquals checks which callbacks ran and
 * in what order. The cases are a good answer, a token the server no longer accepts, a stopped
 * server, and a cached answer ahead of the fresh one.
 */
package com.ixnetor.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxCommonSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.YzNetParams;
import com.ixnetor.community.net.YzNetUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Requests through YzNetUtils to the API stand-in, and the subscribers that receive their answers.
 */
public class RequestTest extends AppTest {

    /** Runs the main looper until the latch opens, as answers are delivered on the main thread. */
    static void awaitOnMain(CountDownLatch latch) throws InterruptedException {
        // The 20-second deadline turns a lost answer into a failed assertion instead of a test
        // that never ends.
        long end = System.currentTimeMillis() + 20000;
        // Waiting in short slices lets the loop switch between the network thread's work and the
        // main-thread tasks it posts; a single idle would miss answers posted after it.
        while (!latch.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer", System.currentTimeMillis() < end);
        }
    }

    /**
     * Keeps the calls in arrival order, so a wrong or extra callback shows up in the compared
     * string.
     */
    static class Recorder extends RxCallbackSubscriber<RespFriend> {
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(RespFriend o) {
            // Only the list size is kept: with the one friend set up by loginWithAFriend this
            // gives "success 1".
            calls.add("success " + o.friends.size());
        }

        @Override
        public void onFailed(int code, String msg) {
            calls.add("failed " + code + " " + msg);
        }

        @Override
        public void onException(Throwable e) {
            calls.add("exception " + e.getMessage());
        }

        @Override
        public void onComplete() {
            // Only onComplete opens the latch, so awaitOnMain returns after whichever result
            // callback ran, and the calls list is final when compared.
            done.countDown();
        }
    }

    /**
     * User 1001 gets set "1" holding user 1002, so after logging in as 1001 the friend list has
     * exactly one entry.
     */
    private void loginWithAFriend() {
        server.state.addUser("1001", "token-1001", "小明");
        server.state.addUser("1002", "token-1002", "小红");
        server.state.addSet("1001", "1", "好友");
        server.state.makeFriends("1001", "1", "1002", "1");
        loginAndRestart("1001", "token-1001", "小明");
    }

    @Test
    public void answersReachTheirCallbacks() throws Exception {
        loginWithAFriend();

        Recorder ok = new Recorder();
        HttpUtils.getFriends().subscribeUiHttpRequest(ok);
        awaitOnMain(ok.done);
        assertEquals("[success 1]", ok.calls.toString());

        // The app still sends the old token, so the server refuses with code -1 and its message;
        // the test expects this in onFailed, not onException.
        server.state.users.get("1001").token = "other";
        Recorder refused = new Recorder();
        HttpUtils.getFriends().subscribeUiHttpRequest(refused);
        awaitOnMain(refused.done);
        assertEquals("[failed -1 登录已失效，请重新登录]", refused.calls.toString());

        // server is static and shared by every test in the JVM, so the finally block starts it
        // again even when an assertion here fails.
        server.stop();
        try {
            Recorder down = new Recorder();
            HttpUtils.getFriends().subscribeUiHttpRequest(down);
            awaitOnMain(down.done);
            // With nothing listening, the exception's message must be the app's no-network string.
            assertEquals("[exception " + RuntimeEnvironment.getApplication().getString(R.string.net_no_available) + "]",
                    down.calls.toString());

            final CountDownLatch failed = new CountDownLatch(1);
            final String[] text = new String[1];
            // RxCommonSubscriber reports the same failure through a single onFail with that text.
            HttpUtils.getFriends().subscribeUiHttpRequest(new RxCommonSubscriber<RespFriend>() {
                @Override
                public void onFail(String msg) {
                    text[0] = msg;
                    failed.countDown();
                }
            });
            awaitOnMain(failed);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_no_available), text[0]);
        } finally {
            server.start();
        }
    }

    @Test
    public void cachedAnswerComesBeforeTheFreshOne() throws Exception {
        loginWithAFriend();
        // In the first pass nothing is cached, so only the fresh answer arrives. In the second
        // pass the expected "[cached 1, fresh 1]" needs onCached to run before onSuccess.
        for (String expected : new String[]{"[fresh 1]", "[cached 1, fresh 1]"}) {
            final List<String> calls = new ArrayList<>();
            final CountDownLatch done = new CountDownLatch(1);
            YzNetUtils.submitRequest(HttpUrls.URL_GET_FRIENDS_URL, true, true, new YzNetParams(), RespFriend.class)
                    .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespFriend>() {
                        @Override
                        public void onSuccess(RespFriend o) {
                            calls.add("fresh " + o.friends.size());
                            done.countDown();
                        }

                        @Override
                        public void onCached(RespFriend bean) {
                            calls.add("cached " + bean.friends.size());
                        }
                    });
            awaitOnMain(done);
            assertEquals(expected, calls.toString());
        }
    }

    @Test
    public void correctJsonUnquotesServerText() {
        // A server text that is itself a quoted JSON string loses one level of quoting. Text that
        // is already an object is returned unchanged, and getBean then reads code 1 from the
        // result.
        assertEquals("{\"code\":1}", JsonUtils.correctJson("\"{\\\"code\\\":1}\""));
        assertEquals("{\"code\":1}", JsonUtils.correctJson("{\"code\":1}"));
        assertEquals(1, JsonUtils.getBean(RespFriend.class, JsonUtils.correctJson("\"{\\\"code\\\":1}\"")).code);
    }
}
