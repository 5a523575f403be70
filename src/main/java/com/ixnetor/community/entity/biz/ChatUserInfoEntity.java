/*
 * Profile data of a user shown in chat.
 */
package com.ixnetor.community.entity.biz;

import android.text.TextUtils;

public class ChatUserInfoEntity {
    public String uid;
    public String face;
    public String nickname;
    public String remarkName;
    public String constellation;
    public boolean isFriend;
    public boolean inBlackList;
    public int sex;
    public int level;

    public String getDisplayName(){
        // Uses the remark name when it is non-empty, otherwise the nickname, which may be null.
        return !TextUtils.isEmpty(remarkName) ? remarkName : nickname;
    }
}
