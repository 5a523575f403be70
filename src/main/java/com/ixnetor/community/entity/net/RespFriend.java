/*
 * The friend list answer; each entry holds one friend's profile and the id of the friend set the
 * friend belongs to.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The friend list of the logged-in user.
 */
public class RespFriend extends BaseBean {

    /**
     * Null when the answer leaves the list out.
     */
    public List<FriendsInfo> friends;

    public static class FriendsInfo {
        public String uid;
        public String nickname;
        public String remarkName;
        public String face;
        public int sex;
        public int age;
        public int level;
        public int lev;
        public String constellation;
        public String setId;
    }
}
