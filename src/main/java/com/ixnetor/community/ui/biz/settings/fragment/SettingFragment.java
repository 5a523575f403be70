/*
 * Runs the settings screen: it makes this fragment the click listener of each setting row and of
 * the three third-party binding rows, then shows the notification switches, the cache size and the
 * bind info. A switch tap flips a flag in SettingManager and redraws all three switches from it. A
 * successful bind or unbind, and each return to this page, fetch the bind info again, so the rows
 * follow the server's answer rather than local guesses. Cache clearing, rating and logout run from
 * the same click dispatch, and unbinding and logout are first confirmed in a two-button dialog.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentSettingBinding;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.biz.UnBindingThirdEntity;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.helper.UpdateHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.widget.SettingItem;
import com.ixnetor.community.ui.widget.SettingThirdBindingItem;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

import rx.Observable;

/**
 * 设置: third-party account binding, phone, notification switches, cache, version, help, about,
 * rating and logout.
 */
public class SettingFragment extends YzBaseFragment<FragmentSettingBinding, NullModel, NullPresenter>
        implements View.OnClickListener, SettingThirdBindingItem.BindingOnClickListener {

    /** Open types of the bound accounts (the login types; 0 is the phone). */
    private static final int OPEN_TYPE_PHONE = 0;
    /**
     * Each account in the bind info carries one of these; showBindInfo sorts accounts by it, and
     * openType maps a binding row back to it.
     */
    private static final int OPEN_TYPE_QQ = 1;
    private static final int OPEN_TYPE_WECHAT = 2;
    private static final int OPEN_TYPE_WEIBO = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.viewThirdQq.setBindingType(SettingThirdBindingItem.ThirdBindingType.THIRD_QQ);
        binding.viewThirdWechat.setBindingType(SettingThirdBindingItem.ThirdBindingType.WECHAT);
        binding.viewThirdWeibo.setBindingType(SettingThirdBindingItem.ThirdBindingType.WEIBO);
        binding.viewThirdQq.setBindingOnClickListener(this);
        binding.viewThirdWechat.setBindingOnClickListener(this);
        binding.viewThirdWeibo.setBindingOnClickListener(this);

        // Every row here reports to onClick, which tells them apart by view id; a row left out of
        // this array gets no click handling.
        SettingItem[] clickable = {binding.viewPhoneItem, binding.viewClearCache, binding.viewSoundTips,
                binding.viewShakeTips, binding.viewLaunchSound, binding.viewCheckVersionUpdate, binding.viewToHelp,
                binding.viewToAttachFunction, binding.viewToScore, binding.viewExitLogin};
        for (SettingItem item : clickable) {
            item.setOnClickListener(this);
        }
        // Changing the password and the privacy options have no screen in this app.
        binding.viewModifyPwd.setVisibility(View.GONE);
        binding.privacySetting.setVisibility(View.GONE);

        // The switches and the cache size come from local state at once; the bind info fills in
        // when the request answers.
        showSwitches();
        showCacheSize();
        loadBindInfo();
    }

    /** Back on top after the pages over it (the phone may have been bound there): the bind info is loaded again. */
    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        loadBindInfo();
    }

    @Override
    public void onClick(View v) {
        // Each toggle reads the current flag, stores its opposite and then redraws, so the images
        // follow what SettingManager holds rather than the tap.
        SettingManager settings = SettingManager.getInstance();
        switch (v.getId()) {
            case R.id.view_phone_item:
                // The phone is bound on that page; onResumeInMyTask reloads the bind info when the
                // user comes back.
                startFragment(PersonVerifyFragment.class);
                break;
            case R.id.view_clear_cache:
                clearCache();
                break;
            case R.id.view_sound_tips:
                settings.setSoundNotify(!settings.isSoundNotify());
                showSwitches();
                break;
            case R.id.view_shake_tips:
                settings.setShakeNotify(!settings.isShakeNotify());
                showSwitches();
                break;
            case R.id.view_launch_sound:
                settings.setLaunchSoundNotify(!settings.isLaunchSoundNotify());
                showSwitches();
                break;
            case R.id.view_check_version_update:
                // The check is started from the host activity; its completion callback does
                // nothing here.
                new UpdateHelper().startCheckVersionUpdate(getBaseActivity(), () -> {
                }, true);
                break;
            case R.id.view_to_help:
                GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_HELP, true, false);
                break;
            case R.id.view_to_attach_function:
                GoWebHelper.getInstance().goWebDefault(this, HttpUrls.URL_ABOUT_IXNETOR_PIG_STORY, false);
                break;
            case R.id.view_to_score:
                rate();
                break;
            case R.id.view_exit_login:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /** The switch images show selected while on. */
    private void showSwitches() {
        SettingManager settings = SettingManager.getInstance();
        setSwitch(binding.viewSoundTips, settings.isSoundNotify());
        setSwitch(binding.viewShakeTips, settings.isShakeNotify());
        setSwitch(binding.viewLaunchSound, settings.isLaunchSoundNotify());
    }

    /**
     * Rows without a right-hand view are left as they are.
     */
    private void setSwitch(SettingItem item, boolean on) {
        View switchView = item.getItemRightView();
        if (switchView != null) {
            switchView.setSelected(on);
        }
    }

    /**
     * On failure the rows keep what they showed before, and toastDetail reports the error.
     */
    private void loadBindInfo() {
        manage.add(HttpUtils.getThirdBindInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<ThirdAccountBindBean>() {
            @Override
            public void onSuccess(ThirdAccountBindBean bean) {
                showBindInfo(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
            }
        }));
    }

    /**
     * Starts from all unbound and no phone, then marks what the server lists; with a null account
     * list every row shows unbound and the phone row shows the not-bound text.
     */
    private void showBindInfo(ThirdAccountBindBean bean) {
        boolean qq = false;
        boolean wechat = false;
        boolean weibo = false;
        String phone = null;
        if (bean.account != null) {
            for (ThirdAccountBindBean.AccountEntity account : bean.account) {
                // Open types other than the four constants are skipped.
                if (account.openType == OPEN_TYPE_PHONE) {
                    // The phone row shows this account's nickname; if several phone entries come,
                    // the last one wins.
                    phone = account.nickname;
                } else if (account.openType == OPEN_TYPE_QQ) {
                    qq = true;
                } else if (account.openType == OPEN_TYPE_WECHAT) {
                    wechat = true;
                } else if (account.openType == OPEN_TYPE_WEIBO) {
                    weibo = true;
                }
            }
        }
        binding.viewThirdQq.setBindingBtnState(qq);
        binding.viewThirdWechat.setBindingBtnState(wechat);
        binding.viewThirdWeibo.setBindingBtnState(weibo);
        binding.viewPhoneItem.setItemRightText(phone == null ? getString(R.string.phone_not_bound) : phone);
    }

    /**
     * THIRD_QQ and WECHAT map to their own types, and every other value, WEIBO included, maps to
     * OPEN_TYPE_WEIBO.
     */
    private static int openType(SettingThirdBindingItem.ThirdBindingType type) {
        switch (type) {
            case THIRD_QQ:
                return OPEN_TYPE_QQ;
            case WECHAT:
                return OPEN_TYPE_WECHAT;
            default:
                return OPEN_TYPE_WEIBO;
        }
    }

    @Override
    public void bindingOnClick(SettingThirdBindingItem.ThirdBindingType bindingType) {
        // The helper runs the third-party login for the chosen type with this fragment as host. On
        // success the bind info is reloaded so the row flips; on failure the message is toasted
        // and nothing is reloaded.
        ThirdBindHelper.getInstance().bindThirdLoginAccount(openType(bindingType), new ThirdBindHelper.ThirdBindCallBack() {
            @Override
            public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                YzToastUtils.show(R.string.third_bind_success);
                loadBindInfo();
            }

            @Override
            public void onBindFailed(String failedMsg) {
                YzToastUtils.show(failedMsg);
            }
        }, this);
    }

    @Override
    public void unBindingOnClick(SettingThirdBindingItem.ThirdBindingType bindingType) {
        // One-element array, so that the button lambdas, which are built before the dialog exists,
        // can reach it once showTwoButtonDialog returns it.
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = CustomDialogUtils.showTwoButtonDialog(getActivity(), getString(R.string.third_unbind_title),
                getString(R.string.third_unbind_tips), getString(R.string.cancel), getString(R.string.confirm),
                v -> dialog[0].dismiss(),
                v -> {
                    dialog[0].dismiss();
                    // Only the confirm button sends the unbind request; cancel just closes the
                    // dialog.
                    unbind(openType(bindingType));
                }, getResColor(R.color.gray), getResColor(R.color.orange_text_color));
        showDialog(dialog[0], DialogID.THIRD_UNBINDING_TIPS);
    }

    private void unbind(int openType) {
        showLoading();
        // The loading indicator shown above is hidden in onComplete; the rows change only after a
        // successful unbind triggers a fresh bind-info load.
        manage.add(HttpUtils.unbindThirdAccount(openType).subscribeUiHttpRequest(new ToastRxCallbackSubscriber<UnBindingThirdEntity>() {
            @Override
            public void onSuccess(UnBindingThirdEntity bean) {
                YzToastUtils.show(R.string.third_unbind_success);
                loadBindInfo();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }));
    }

    private void showCacheSize() {
        // Measured on the calling thread when the view is set up; a later clear updates the text
        // from its own measurement.
        binding.viewClearCache.setItemRightText(formatSize(sizeOf(getContext().getCacheDir())));
    }

    /** Deletes the cached files (pictures, downloads) off the main thread. */
    private void clearCache() {
        final File cacheDir = getContext().getCacheDir();
        binding.progressClearCache.setVisibility(View.VISIBLE);
        // Deletion and the new size run together in the callable, so the size shown counts
        // whatever could not be deleted.
        manage.add(Observable.fromCallable(() -> {
            deleteContents(cacheDir);
            return sizeOf(cacheDir);
        }).compose(RxSchedulers.<Long>io_main()).subscribe(size -> {
            binding.progressClearCache.setVisibility(View.GONE);
            binding.viewClearCache.setItemRightText(formatSize(size));
            YzToastUtils.show(R.string.clear_cache_done);
        }, e -> {
            binding.progressClearCache.setVisibility(View.GONE);
            showCacheSize();
        }));
    }

    /**
     * Sums file lengths recursively. A null or missing file counts 0, and a directory whose
     * listing fails (listFiles returns null) counts 0 for its contents.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties a directory without deleting the directory itself; each subdirectory is emptied
     * first because File.delete cannot remove a directory that still has entries.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** For example 1536 bytes give "1.5KB". */
    private static String formatSize(long bytes) {
        // Below 1024 * 1024 bytes the size is shown in KB, and from there on in MB: 0 gives
        // "0.0KB" and 1048576 gives "1.0MB".
        if (bytes < 1024 * 1024) {
            return String.format("%.1fKB", bytes / 1024f);
        }
        return String.format("%.1fMB", bytes / 1024f / 1024f);
    }

    private void rate() {
        // The market URI names this app's own package, so the store opens on its page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YzToastUtils.show(R.string.no_app_market);
        }
    }

    private void confirmLogout() {
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = CustomDialogUtils.showTwoButtonDialog(getActivity(), getString(R.string.exit_login),
                getString(R.string.exit_login_tips), getString(R.string.cancel), getString(R.string.confirm),
                v -> dialog[0].dismiss(),
                v -> {
                    dialog[0].dismiss();
                    logout();
                }, getResColor(R.color.gray), getResColor(R.color.orange_text_color));
        showDialog(dialog[0], DialogID.EXIT_APP);
    }

    /**
     * Tells the server, forgets the account whatever it answers, and starts the app again on the
     * login guide.
     */
    private void logout() {
        showLoading();
        manage.add(HttpUtils.logout().subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }

            @Override
            public void onComplete() {
                // The local account is dropped before the restart, so MainActivity starts without
                // it.
                hideLoading();
                AccountManager.getInstance().logout();
                Intent intent = new Intent(getContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the current task, so Back
                // cannot return to a screen of the logged-out account.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        }));
    }
}
