package com.ixnetor.community.helper;

import com.ixnetor.common.util.SharedPrefUtils;

/**
 * Remembers the account (phone) last used to log in, so the login page can show it again.
 */
public class UserTool {

    private static final String KEY_LAST_ACCOUNT = "last_login_account";

    public static void setAccount(String account) {
        SharedPrefUtils.write(KEY_LAST_ACCOUNT, account == null ? "" : account);
    }

    /**
     * The account last passed to setAccount, or "" when none.
     */
    public static String getAccount() {
        String account = SharedPrefUtils.readString(KEY_LAST_ACCOUNT);
        return account == null ? "" : account;
    }
}
