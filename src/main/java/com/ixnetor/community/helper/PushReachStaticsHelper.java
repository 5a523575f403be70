/*
 * Reports, through a lazily created singleton, that a push id reached this user with the given
 * type. Nothing comes back to the caller: a transport error is logged through onError, and a
 * refusal by the server through onNext.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.net.HttpUtils;

import rx.Subscriber;

/**
 * Tells the server that a push reached this user (statistics only: a failure changes nothing).
 */
public class PushReachStaticsHelper {

    private static PushReachStaticsHelper instance;

    public static synchronized PushReachStaticsHelper getInstance() {
        if (instance == null) {
            instance = new PushReachStaticsHelper();
        }
        return instance;
    }

    /**
     * type 1: the push was received.
     */
    public void pushReachStatics(final String pushid, int type) {
        // The call returns at once, and the outcome only ever reaches the log.
        HttpUtils.pushReachStatics(pushid, type).subscribeHttpRequest(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("push reach of " + pushid + " not reported: " + e.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                // A response that arrives with a failure result is logged together with the
                // server's message.
                if (!bean.httpRequestSuccess()) {
                    LogUtils.i("push reach of " + pushid + " refused: " + bean.msg);
                }
            }
        });
    }
}
