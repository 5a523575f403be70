package com.ixnetor.community.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.net.RespSyncMe;

/**
 * The logged-in account's facts, for any screen.
 */
public class AccountInfoUtils {

    public static String getCurrentUid() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        return account == null ? "" : account.getUid();
    }

    public static String getCurrentToken() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        return account == null ? "" : account.getToken();
    }

    /**
     * The logged-in user's profile (the live object: changes to it are seen by every reader); null
     * when no account is logged in.
     */
    public static RespSyncMe.UserEntity getCurrentUser() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        return account == null ? null : account.getUser();
    }

    /**
     * Stores the account of a login (or its refreshed profile) as the current one.
     */
    public static void insertOrUpdateAccount(String uid, String token, RespSyncMe syncMe, int loginType) {
        AccountManager.getInstance().saveAccount(new Account(syncMe, uid, token, loginType));
    }

    /**
     * The distribution channel, from the manifest's meta-data "YZ_CHANNEL".
     */
    public static String getCid() {
        try {
            ApplicationInfo info = YzApplication.context.getPackageManager().getApplicationInfo(
                    YzApplication.context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("YZ_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("YZ_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return "";
    }

    /**
     * How the current account logged in (1 QQ, 2 WeChat, 3 Weibo, 4 phone); 0 when no account.
     */
    public static int getCurrentLoginType() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        return account == null ? 0 : account.getCurrentLoginType();
    }

    /**
     * The logged-in user's extra data (family); null when no account is logged in.
     */
    public static RespSyncMe.UserExtraData getUserExtraData() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        return account == null ? null : account.getUserExtraData();
    }
}
