/*
 * Binds a third-party account through a lazily created singleton. bindThirdLoginAccount starts the
 * platform sign-in through ThirdLoginManager, passing loginType and baseView on. Once sign-in
 * succeeds, it sends the openId, nickname and face to the server. Every branch of the auth
 * listener and of the server subscriber ends in one call to callBack, either success with the
 * platform's user info or failure with a text to show.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.net.HttpUtils;

/**
 * Binds a QQ (1), WeChat (2) or Weibo (3) account to the logged-in user: the platform's sign-in
 * first, then the server.
 */
public class ThirdBindHelper {

    private static ThirdBindHelper instance;

    /**
     * onBindSuccess receives the user info from the platform sign-in, not the server's reply.
     */
    public interface ThirdBindCallBack {
        void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean);

        void onBindFailed(String failedMsg);
    }

    public static synchronized ThirdBindHelper getInstance() {
        if (instance == null) {
            instance = new ThirdBindHelper();
        }
        return instance;
    }

    /**
     * The callback hears the outcome on the main thread: the sign-in cancelled or failed, or the
     * server's answer.
     */
    public void bindThirdLoginAccount(int loginType, final ThirdBindCallBack callBack, BaseView baseView) {
        ThirdLoginManager.getInstance().login(loginType, new ThirdLoginManager.IThirdPlatformAuthListener() {
            @Override
            public boolean onAuthFail(int errorcode, String error_msg) {
                // Error code 0 is treated as the user cancelling; any other code reports
                // error_msg, or a generic failure text when that is null.
                if (errorcode == 0) {
                    callBack.onBindFailed(ResourceUtils.getString(R.string.third_bind_cancelled));
                } else {
                    callBack.onBindFailed(error_msg == null ? ResourceUtils.getString(R.string.third_bind_failed) : error_msg);
                }
                return true;
            }

            @Override
            public boolean onAuthCompleted(int authType, final ThirdUserInfoBean bean) {
                // The authType that the sign-in reports is sent to the server, not the loginType
                // that was asked for.
                HttpUtils.bindThirdAccount(authType, bean.openId, bean.getNickName(), bean.getNetUrlFace())
                        .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                // The server's reply is used only as a sign of success; the caller
                                // gets the bean from the sign-in.
                                callBack.onBindSuccess(bean);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // A refusal by the server is turned into text by getDetail from
                                // its code and message.
                                callBack.onBindFailed(getDetail(code, msg));
                            }

                            @Override
                            public void onException(Throwable e) {
                                // For a network or unexpected error the caller gets a fixed
                                // network-error text, and the exception itself is dropped.
                                callBack.onBindFailed(ResourceUtils.getString(R.string.yz_toast_network_error));
                            }
                        });
                return true;
            }
        }, baseView);
    }
}
