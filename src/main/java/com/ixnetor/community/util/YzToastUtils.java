package com.ixnetor.community.util;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;

/**
 * The app's toasts. Every method may be called from any thread: the toast itself is posted to the
 * main thread (through ToastUtils). Empty texts show nothing.
 */
public class YzToastUtils {

    public static void show(String text) {
        ToastUtils.show(text);
    }

    public static void show(int resId) {
        ToastUtils.show(BaseApplication.context.getString(resId));
    }

    /**
     * The common "network error" toast, shown when a request could not reach the server.
     */
    public static void showNetWorkError() {
        show(R.string.yz_toast_network_error);
    }

    /**
     * A request the server answered with a failure: its message, or, when it sent none, a generic
     * text with the code.
     */
    public static void showFailed(int code, String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            show(msg);
        } else {
            show(BaseApplication.context.getString(R.string.yz_toast_request_failed, code));
        }
    }
}
