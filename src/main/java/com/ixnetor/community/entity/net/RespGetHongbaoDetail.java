/*
 * Turns a red packet record (bouns) into a HongbaoDetail.HongbaoInfo describing a packet with a
 * single share. toRoomRedPacketDetailInfo uses isMinePacket to decide the roles. The current user
 * from AccountInfoUtils fills one side, and the other party's passed-in details fill the other.
 * The result always lists exactly one grabbing member, whose grab time is formatted from the timer
 * argument.
 */
package com.ixnetor.community.entity.net;

import android.annotation.SuppressLint;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.im.room.HongbaoDetail;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RespGetHongbaoDetail extends BaseBean {


    /**
     * bouns : {"num":5,"bid":65,"content":""}
     */

    public BounsEntity bouns;


    public HongbaoDetail.HongbaoInfo toRoomRedPacketDetailInfo(boolean isMinePacket, String fNickName, String fid, String fFace, int redPacketType,
                                                               int fSex, long timer) {
        // A local friend record, when one exists, replaces fNickName with the friend's display
        // name.
        Friend f = FriendManager.getInstance().getFriendByUid(fid);
        if (f != null) {
            fNickName = f.getDisplayName();
        }
        HongbaoDetail.HongbaoInfo resultInfo = new HongbaoDetail.HongbaoInfo();
        HongbaoDetail.HongbaoInfo.MemberEntity pickMemberEntity = new HongbaoDetail.HongbaoInfo.MemberEntity();
        // When the packet is mine, the current user is the sender at the top and the other party
        // is the member who grabbed it. Otherwise the two roles swap.
        if (isMinePacket) {
            resultInfo.face = AccountInfoUtils.getCurrentUser().face;
            resultInfo.nickname = AccountInfoUtils.getCurrentUser().nickname;
            pickMemberEntity.face = fFace;
            pickMemberEntity.nickname = fNickName;
            pickMemberEntity.guid = fid;
            pickMemberEntity.sex = fSex;
        } else {
            resultInfo.face = fFace;
            resultInfo.nickname = fNickName;
            pickMemberEntity.face = AccountInfoUtils.getCurrentUser().face;
            pickMemberEntity.nickname = AccountInfoUtils.getCurrentUser().nickname;
            pickMemberEntity.guid = AccountInfoUtils.getCurrentUid();
            pickMemberEntity.sex = AccountInfoUtils.getCurrentUser().sex;
        }
        // A new SimpleDateFormat is created on each call, so it is never shared between threads.
        // The pattern gives a two-digit year, as in 24-05-01 13:45:09.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        pickMemberEntity.grabtime = dateFormat.format(timer);
        // bouns must be non-null by this point, or this line throws a NullPointerException.
        pickMemberEntity.num = bouns.num;
        // These fixed counts describe a packet of one share that has been grabbed once.
        resultInfo.from = 1;
        resultInfo.grabnum = 1;
        resultInfo.num = 1;
        resultInfo.id = bouns.bid;
        resultInfo.list = new ArrayList<>();
        resultInfo.list.add(pickMemberEntity);
        // Only redPacketType 2 maps to type 1. Any other value, for example 0 or 3, maps to type
        // 0.
        if (redPacketType == 2) {
            resultInfo.type = 1;
        } else {
            resultInfo.type = 0;
        }
        resultInfo.msg = bouns.content;
        return resultInfo;

    }

    public static class BounsEntity {
        /**
         * num : 5
         * bid : 65
         * content :
         */

        public float num;
        /**
         * bid is a String although the sample is numeric, and it is copied to resultInfo.id
         * unchanged.
         */
        public String bid;
        public String content;
    }
}
