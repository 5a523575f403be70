package com.ixnetor.community.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.VersionUtils;
import com.ixnetor.community.entity.net.AccountChangeBean;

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
     * The city code of the user's last location fix (0 before the first one).
     */
    public static int getCurrentCityCode() {
        return SharedPrefUtils.readInt(KEY_LOCATION_CITY_CODE);
    }

    /**
     * The user's last location fix as "latitude,longitude" ("" before the first one).
     */
    public static String getLocationStr() {
        String location = SharedPrefUtils.readString(KEY_LOCATION);
        return location == null ? "" : location;
    }

    /**
     * Keeps a location fix: "latitude,longitude" and the city code (0 when unknown, which keeps the
     * last known city).
     */
    public static void saveLocation(String locationStr, int cityCode) {
        SharedPrefUtils.write(KEY_LOCATION, locationStr);
        if (cityCode != 0) {
            SharedPrefUtils.write(KEY_LOCATION_CITY_CODE, cityCode);
        }
    }

    private static final String KEY_LOCATION = "location_str";
    private static final String KEY_LOCATION_CITY_CODE = "location_city_code";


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


    /**
     * The logged-in uid as a number; 0 when no account is logged in.
     */
    public static int getIntUid() {
        return StringUtils.toInt(getCurrentUid(), 0);
    }

    /**
     * True when uid is the logged-in user.
     */
    public static boolean isMe(long uid) {
        return uid != 0 && uid == getIntUid();
    }

    /**
     * The app's version name, as sent with share links.
     */
    public static String getAppversion() {
        return VersionUtils.getVersionName(YzApplication.context);
    }

    /**
     * Takes the balances a paid action answered (those present) into the logged-in profile and
     * saves the account.
     */
    public static void updateAccount(AccountChangeBean.CvEntity cv) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (cv == null || account == null || account.getUser() == null) {
            return;
        }
        RespSyncMe.UserEntity user = account.getUser();
        if (cv.getDiamond() != null) {
            user.diamond = cv.getDiamond();
        }
        if (cv.getCoin() != null) {
            user.gold = cv.getCoin();
        }
        if (cv.getMoney() != null) {
            user.money = cv.getMoney();
        }
        if (cv.getActivebonds() != null) {
            user.activebonds = cv.getActivebonds();
        }
        AccountManager.getInstance().saveAccount(account);
    }
}
