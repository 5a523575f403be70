/*
 * Copies each server friend record field by field into a Friend and looks up the name of its set
 * among the given sets by setId. A null friends list gives an empty list, and a null sets list
 * leaves every setName unset.
 */
package com.ixnetor.community.entity.adapter;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's friend list into app friends, each with the name of its set.
 */
public class FriendNetToBizAdapter {

    public static List<Friend> convert(List<RespFriend.FriendsInfo> friends, List<RespSet.SetInfo> sets) {
        List<Friend> result = new ArrayList<>();
        if (friends == null) {
            return result;
        }
        // The output keeps the input order, one Friend per FriendsInfo, duplicates included.
        for (RespFriend.FriendsInfo info : friends) {
            Friend friend = new Friend();
            friend.uid = info.uid;
            friend.nickname = info.nickname;
            friend.remarkName = info.remarkName;
            friend.face = info.face;
            friend.sex = info.sex;
            friend.age = info.age;
            friend.level = info.level;
            friend.lev = info.lev;
            friend.constellation = info.constellation;
            friend.setId = info.setId;
            if (sets != null) {
                // The loop does not stop at the first match, so when two sets share a setId the
                // last one's name wins; with no match setName keeps its default.
                for (RespSet.SetInfo set : sets) {
                    if (StringUtils.equals(set.setId, info.setId)) {
                        friend.setName = set.setName;
                    }
                }
            }
            result.add(friend);
        }
        return result;
    }
}
