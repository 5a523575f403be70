package com.ixnetor.community;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.standin.ApiServer;
import com.ixnetor.standin.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Base of the app's tests: the API stand-in runs in-process and the app's hosts point at it.
 * Robolectric gives each test a new Application and data folder, but the app's singletons live on
 * in the JVM, so they are dropped before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.get();
        ImServer.get();
    }

    @Before
    public void resetApp() throws Exception {
        server.state.clear();
        for (String name : new String[]{"com.ixnetor.community.helper.AccountManager",
                "com.ixnetor.community.helper.SyncFriendsHelper", "com.ixnetor.community.db.UserDatabaseOpenHelper",
                "com.ixnetor.community.helper.ResourceListUpdateHelper"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        YzApplication.RESTART_OR_RELOGIN = true;
    }

    @After
    public void closeDatabase() {
        MySocketService.stopImSocket();
        UserDatabaseOpenHelper.getInstance().close();
    }

    /**
     * Stores a logged-in account as a login does, then starts the app again (Robolectric created the
     * Application before the test could store anything).
     */
    protected void loginAndRestart(String uid, String token, String nickname) {
        RespSyncMe syncMe = new RespSyncMe();
        syncMe.user = new RespSyncMe.UserEntity();
        syncMe.user.uid = Integer.parseInt(uid);
        syncMe.user.nickname = nickname;
        syncMe.code = 1;
        AccountInfoUtils.insertOrUpdateAccount(uid, token, syncMe, 0);
        RuntimeEnvironment.getApplication().onCreate();
    }
}
