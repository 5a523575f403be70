package com.ixnetor.community.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespCheckUpdate;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Asks the server whether a newer version of the app exists and, if so, offers it in a dialog:
 * "update" opens the download address; "later" (not offered for a forced update) lets the user
 * go on.
 */
public class UpdateHelper {

    /** The update dialog's id on its host; above the ids of DialogID. */
    private static final int DIALOG_UPDATE_VERSION = 1001;

    public interface CheckVersionListener {
        /** No update is needed now (none exists, the check failed, or the user chose later). */
        void userContinue();
    }

    /**
     * userCheck: the user asked (e.g. from the settings), so "already newest" and failures are
     * toasted; the automatic check after login stays silent.
     */
    public void startCheckVersionUpdate(final BaseActivity activity, final CheckVersionListener listener, final boolean userCheck) {
        HttpUtils.checkUpdate(getVersionCode(activity)).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCheckUpdate>() {
            @Override
            public void onSuccess(RespCheckUpdate bean) {
                if (bean.httpRequestSuccess() && bean.needUpdate == 1) {
                    showUpdateDialog(activity, bean, listener);
                } else {
                    if (userCheck) {
                        YzToastUtils.show(bean.httpRequestSuccess() ? ResourceUtils.getString(R.string.version_is_newest) : bean.getDetail());
                    }
                    listener.userContinue();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                if (userCheck) {
                    YzToastUtils.showNetWorkError();
                }
                listener.userContinue();
            }
        });
    }

    private void showUpdateDialog(final BaseActivity activity, final RespCheckUpdate bean, final CheckVersionListener listener) {
        if (activity == null || activity.isDestroy()) {
            return;
        }
        final boolean force = bean.force == 1;
        String title = ResourceUtils.getString(R.string.find_new_version) + (StringUtils.isEmpty(bean.versionName) ? "" : " " + bean.versionName);
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = CustomDialogUtils.showTextTwoButtonDialog(!force, activity, title, bean.content,
                force ? ResourceUtils.getString(R.string.exit_app) : ResourceUtils.getString(R.string.update_later),
                ResourceUtils.getString(R.string.update_now),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.cancelDialog(DIALOG_UPDATE_VERSION);
                        if (force) {
                            activity.finish();
                        } else {
                            listener.userContinue();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!force) {
                            activity.cancelDialog(DIALOG_UPDATE_VERSION);
                        }
                        openDownload(activity, bean.url);
                    }
                }, -1, -1, -1);
        activity.showDialog(dialog[0], DIALOG_UPDATE_VERSION);
    }

    private void openDownload(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            YzToastUtils.show(url);
        }
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
