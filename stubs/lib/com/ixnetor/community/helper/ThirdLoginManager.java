// Stand-in for the QQ, WeChat and Weibo sign-in SDKs behind the app's ThirdLoginManager (not
// available): every sign-in answers "cancelled".
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;

/**
 * Third-party sign-in (type 1 QQ, 2 WeChat, 3 Weibo). No platform is reachable here, so each login
 * reports the user cancelling (error code 0) to its listener.
 */
public class ThirdLoginManager {

    /** What a sign-in reports; the return values are not used by the app. */
    public interface IThirdPlatformAuthListener {
        /** errorcode -1: the platform's message; 0: cancelled; other: failed. */
        boolean onAuthFail(int errorcode, String error_msg);

        boolean onAuthCompleted(int authType, ThirdUserInfoBean thirdUserInfoBean);
    }

    private static ThirdLoginManager instance;

    private IThirdPlatformAuthListener listener;

    public static synchronized ThirdLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdLoginManager();
        }
        return instance;
    }

    public void login(int loginType, IThirdPlatformAuthListener listener, BaseView baseView) {
        this.listener = listener;
        listener.onAuthFail(0, null);
    }

    /** Forgets the listener of the last sign-in. */
    public void releaseReference() {
        listener = null;
    }
}
