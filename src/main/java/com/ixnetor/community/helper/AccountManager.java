package com.ixnetor.community.helper;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.socket.MySocketService;

/**
 * Keeps the logged-in account, saved in the settings store so that the next start logs in again.
 */
public class AccountManager {

    private static final String KEY_CURRENT_ACCOUNT = "current_account";

    private static AccountManager instance;

    private Account currentAccount;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Loads the saved account; true when one with a uid and token is there.
     */
    public boolean initLogin() {
        String json = SharedPrefUtils.readString(KEY_CURRENT_ACCOUNT);
        Account account = StringUtils.isEmpty(json) ? null : JsonUtils.getBean(Account.class, json);
        if (account == null || StringUtils.isEmpty(account.getUid()) || StringUtils.isEmpty(account.getToken())) {
            currentAccount = null;
            return false;
        }
        currentAccount = account;
        return true;
    }

    public Account getCurrentAccount() {
        return currentAccount;
    }

    public void saveAccount(Account account) {
        currentAccount = account;
        SharedPrefUtils.write(KEY_CURRENT_ACCOUNT, JsonUtils.formatToJson(account));
    }

    /**
     * Forgets the logged-in account, here and in the settings store, and closes its IM link: the
     * next start shows the login guide.
     */
    public void logout() {
        MySocketService.stopImSocket();
        currentAccount = null;
        SharedPrefUtils.remove(KEY_CURRENT_ACCOUNT);
    }
}
