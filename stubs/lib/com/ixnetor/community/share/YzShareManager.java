// Stand-in for the app's share layer over ShareSDK and the QQ/WeChat clients (not available): no
// share client is installed, so every share ends cancelled.
package com.ixnetor.community.share;

import android.os.Handler;
import android.os.Looper;

import com.ixnetor.common.util.ToastUtils;

/**
 * Shares a web page to a platform. Platforms (the share types the screens use): 1 WeChat,
 * 2 WeChat moments, 4 QQ, 5 QZone.
 */
public class YzShareManager {

    /** What the share clients report; the stand-in reports every share as cancelled. */
    public static final String SHARE_CANCELLED = "分享已取消";

    private static YzShareManager instance;
    private IThirdSharePlatformListener thirdShareListener;

    public interface IThirdSharePlatformListener {
        void success(int platformId);

        void fail(String failInfo);
    }

    public static synchronized YzShareManager getInstance() {
        if (instance == null) {
            instance = new YzShareManager();
        }
        return instance;
    }

    /** The listener told about the next shares' results. */
    public void setThirdShareListener(IThirdSharePlatformListener listener) {
        this.thirdShareListener = listener;
    }

    /**
     * Shares the page to the platform; uid and statType say what the share is counted for. The
     * result arrives on the main thread: cancelled, with the client's toast.
     */
    public void share(ShareContentWebpage webpage, int platform, String uid, int statType) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ToastUtils.show(SHARE_CANCELLED);
            if (thirdShareListener != null) {
                thirdShareListener.fail(SHARE_CANCELLED);
            }
        });
    }
}
