/*
 * Logged-in account holding uid, token and a synced profile response. Building one also records
 * the login type in shared preferences.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RespSyncMe;

public class Account {
    private String uid;
    private String token;
    private RespSyncMe syncMeResp;
    public int accountVersion;
    private int loginType;

    private boolean isQqLogin;
    private boolean isWechatLogin;
    private boolean isWeiBoLogin;

    public Account(RespSyncMe syncMeResp, String uid, String token, int loginType) {
        this.syncMeResp = syncMeResp;
        this.uid = uid;
        this.token = token;
        this.loginType = loginType;
        // Types 1, 2 and 3 each set their own flag and write a true preference. Any other type
        // sets no flag but is still saved as the current type.
        if(loginType == 1){
            isQqLogin = true;
            SharedPrefUtils.write("Account_Qq_Login", true);
        }else if (loginType == 2){
            isWechatLogin = true;
            SharedPrefUtils.write("Account_Wechat_Login", true);
        }else if (loginType == 3){
            isWeiBoLogin = true;
            SharedPrefUtils.write("Account_SinaWeibo_Login", true);
        }

        this.loginType = loginType;
        SharedPrefUtils.write("current_login_type", loginType);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // Equality uses uid alone, so two accounts with different tokens but the same uid are
        // equal.
        if (o instanceof Account)
            return StringUtils.equals(uid, ((Account) o).uid);

        return false;
    }

    public RespSyncMe.UserEntity getUser() {
        // Both profile getters read from syncMeResp, so a null response given to the constructor
        // makes them throw.
        return syncMeResp.user;
    }

    public RespSyncMe.UserExtraData getUserExtraData() {
        return syncMeResp.data;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getCurrentLoginType(){
        // Reads the stored type back and overwrites the field, so a value written to preferences
        // after construction wins.
        loginType = SharedPrefUtils.readInt("current_login_type");
        return loginType;
    }

}
