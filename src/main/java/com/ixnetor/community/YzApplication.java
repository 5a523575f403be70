/*
 * Acts as Tinker's application delegate, receiving the real Application's lifecycle callbacks.
 * When the base context is attached it sets up shared statics, multidex and the Tinker patch
 * system. On create it starts configuration, the map SDK, chat and streaming, and, when a saved
 * login exists, starts friend syncing from the main process only. The static context, handler and
 * login-state fields are shared across the app, and the activity and resource helpers delegate to
 * BaseApplication.
 */
package com.ixnetor.community;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.ui.biz.chat.proxy.SingleChatUtils;

import java.util.List;

import vincent.tinkermanager.Log.MyLogImp;
import vincent.tinkermanager.util.SampleApplicationContext;
import vincent.tinkermanager.util.TinkerManager;

public class YzApplication extends DefaultApplicationLike {

    /**
     * Set to the base context in onBaseContextAttached; null before that callback.
     */
    public static Context context;

    /**
     * 前后台切换标识 true == 前台
     */
    public static boolean isForeground = false;

    public static boolean RESTART_OR_RELOGIN = true;

    public static Handler commonHandler;

    /**
     * Values for loginState, which starts at LOGIN_STATE_LOADING.
     */
    public static final int LOGIN_STATE_LOADING = -1;
    public static final int LOGIN_STATE_AUTO_LOGIN_COMPLETE = 1;
    public static final int LOGIN_STATE_AUTO_LOGIN_FAIL = 2;

    public static int loginState = LOGIN_STATE_LOADING;


    public YzApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Bound to the main looper, so anything posted through commonHandler runs on the UI
        // thread.
        commonHandler = new Handler(base.getMainLooper());
        // Installed before initTinker so classes from secondary dex files can load during Tinker
        // setup.
        MultiDex.install(base);
        context = base;
        BaseApplication.context = base;
        // A failure while setting up Tinker is rethrown in debug builds but swallowed in release,
        // letting startup continue.
        try {
            initTinker();
        } catch (Throwable e) {
            if (CommonConfig.DEBUG_MODE) {
                throw e;
            }
        }
    }

    private void initTinker() {
        // These statics are filled before any of the TinkerManager calls that follow.
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        //should set before tinker is installed
        TinkerManager.setUpgradeRetryEnable(true);

        TinkerInstaller.setLogIml(new MyLogImp());

        //初始化TinkerPatch SDK
        TinkerManager.sampleInstallTinker(this);

        Tinker.with(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YzConfig.getInstance().start(getApplication());
        SDKInitializer.initialize(getApplication());
        // Auto-login runs only if initLogin reports a saved login, and only in the main process,
        // whose name equals the package name. Android creates the application object in every
        // process, so other processes also reach this line.
        if (AccountManager.getInstance().initLogin()) {
            String curProcessName = SystemTool.getCurProcessName(context);
            if (curProcessName.equals(context.getPackageName())) {
                tryAutoLogin();
                
            }
        }
        // Chat and streaming setup run in every process, regardless of login.
        SingleChatUtils.instance().init(context);
        StreamingEnv.init(context);   // 七牛
    }






    private void doInBusinessTask() {
    }



    private void tryAutoLogin() {
        SyncFriendsHelper.getInstance().startSync();
    }



    private void doInImTask() {
    }


    public void addActivity(Activity activity) {
        BaseApplication.addActivity(activity);
    }

    public static Resources getResource() {
        return BaseApplication.getResource();
    }

    public static List<Activity> getActivityStacks(){
        return BaseApplication.getActivityStacks();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache when the system reports low memory.
        Glide.get(context).clearMemory();
    }

}
