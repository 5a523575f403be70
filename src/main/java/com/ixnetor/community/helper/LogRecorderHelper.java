package com.ixnetor.community.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.net.HttpUtils;

/**
 * Sends usage records to the server's log ("normal": the main screen came to the front). Nothing
 * is sent while no account is logged in; a failed send is only logged.
 */
public class LogRecorderHelper {

    private static LogRecorderHelper instance;

    public static synchronized LogRecorderHelper getInstance() {
        if (instance == null) {
            instance = new LogRecorderHelper();
        }
        return instance;
    }

    /**
     * content: an optional detail, null for none.
     */
    public void logNormal(Context context, String content) {
        if (context == null || StringUtils.isEmpty(AccountInfoUtils.getCurrentUid())) {
            return;
        }
        HttpUtils.logNormal("normal", getVersionName(context), Build.MANUFACTURER + " " + Build.MODEL, content == null ? "" : content)
                .subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        LogUtils.i("LogRecorderHelper: log not sent, " + e.getMessage());
                    }
                });
    }

    private static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
