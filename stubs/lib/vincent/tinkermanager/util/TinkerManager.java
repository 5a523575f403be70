// Stand-in for the Tinker helper module "vincent.tinkermanager" (not served by any registry): only what this app calls.
package vincent.tinkermanager.util;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Sets up Tinker, the real hot-patch library, for the app.
 */
public class TinkerManager {

    /**
     * A crash this soon after start, with a patch loaded, removes the patch.
     */
    private static final long FAST_CRASH_MS = 10 * 1000;

    private static ApplicationLike applicationLike;
    private static boolean installed;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static void initFastCrashProtect() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final long start = System.currentTimeMillis();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (applicationLike != null && System.currentTimeMillis() - start < FAST_CRASH_MS
                        && Tinker.isTinkerInstalled() && Tinker.with(applicationLike.getApplication()).isTinkerLoaded()) {
                    TinkerInstaller.cleanPatch(applicationLike.getApplication());
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    /**
     * Whether a patch whose install failed is tried again at the next start. Patches come only from
     * a patch server, which this build has not, so there is nothing to retry.
     */
    public static void setUpgradeRetryEnable(boolean enable) {
    }

    public static void sampleInstallTinker(ApplicationLike appLike) {
        if (installed) {
            return;
        }
        TinkerInstaller.install(appLike);
        installed = true;
    }
}
