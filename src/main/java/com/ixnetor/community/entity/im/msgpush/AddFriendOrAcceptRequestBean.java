/*
 * Extends BaseImBean with a content string and a nested user record. That record carries profile
 * fields such as face, set id, nickname, sex and age, along with separate level and lev values.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.community.entity.base.BaseImBean;

public class AddFriendOrAcceptRequestBean extends BaseImBean  {
	public String content;
	public UserinfoEntity userinfo;
    public static class UserinfoEntity {
        public String face;
        public String setId;
        public int age;
        public String constellation;
        public String nickname;
        public int sex;
        public int level;
        public int lev;
        public String uid;
    }

}
