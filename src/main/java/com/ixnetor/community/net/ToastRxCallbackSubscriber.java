package com.ixnetor.community.net;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.util.YzToastUtils;

/**
 * A request of a page that tells the user what went wrong: the server's refusal as its message,
 * a failed connection as the network error.
 */
public abstract class ToastRxCallbackSubscriber<T> extends RxCallbackSubscriber<T> {

    @Override
    public void onFailed(int code, String msg) {
        toastDetail(code, msg);
    }

    @Override
    public void onException(Throwable e) {
        YzToastUtils.showNetWorkError();
    }
}
