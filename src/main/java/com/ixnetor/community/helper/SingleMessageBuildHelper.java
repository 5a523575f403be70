package com.ixnetor.community.helper;

import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;



import java.util.UUID;

/**
 * Builds chat messages: the ones this user sends (sendState 4, sending) and the local ones
 * (notices, tips, call invitations), and parses the ones that arrive over IM.
 */
public class SingleMessageBuildHelper {

    /** Picture state of a received picture whose thumbnail is not downloaded yet. */
    public static final int PICTURE_TO_DOWNLOAD = 2048;

    private static <T extends BaseSingleMessage> T stamp(T message, String fromUid, String touid) {
        message.msgid = UUID.randomUUID().toString().replace("-", "");
        message.fromUid = fromUid;
        message.touid = touid;
        message.time = System.currentTimeMillis();
        message.timeState = 1;
        return message;
    }

    private static <T extends BaseSingleMessage> T mine(T message, String touid) {
        stamp(message, AccountInfoUtils.getCurrentUid(), touid);
        message.sendState = 4;
        return message;
    }

    /**
     * The notice row shown at the top of a chat with a friend in a special set (1: not a friend or
     * blacklisted, the chat may be refused).
     */
    public static BaseSingleMessage buildNoticeMessage(Friend friend, int noticeType) {
        return stamp(new SingleNoticeMessage(noticeType), AccountInfoUtils.getCurrentUid(), friend.uid);
    }

    /**
     * A tips line in the chat with fromId (it is stored in that chat).
     */
    public static SingleTipsMessage buildTipsMessage(String tips, String fromId) {
        SingleTipsMessage message = stamp(new SingleTipsMessage(), fromId, AccountInfoUtils.getCurrentUid());
        message.content = tips;
        return message;
    }

    /**
     * fromId invited me to a call: type 1 video, 2 voice.
     */
    public static SingleInviteCallMessage buildInviteCallMessage(int type, String fromId) {
        SingleInviteCallMessage message = stamp(new SingleInviteCallMessage(), fromId, AccountInfoUtils.getCurrentUid());
        message.callType = type;
        return message;
    }

    public static SingleTextMessage buildTextMessage(String touid, String content) {
        SingleTextMessage message = mine(new SingleTextMessage(), touid);
        message.content = content;
        return message;
    }

    /**
     * A picture to send from a local file: state 1 (to upload) until the upload finishes.
     */
    public static SinglePictureMessage buildPictureMessage(String touid, String localPath) {
        SinglePictureMessage message = mine(new SinglePictureMessage(), touid);
        message.object_path = localPath;
        message.thumbnail_path = localPath;
        message.state = 1;
        return message;
    }

    /**
     * A recorded voice of the given seconds to send from a local file.
     */
    public static SingleVoiceMessage buildVoiceMessage(String touid, String localPath, int seconds) {
        SingleVoiceMessage message = mine(new SingleVoiceMessage(), touid);
        message.localvoice = localPath;
        message.voice_length = seconds;
        message.length = seconds + "''";
        message.isReal = true;
        message.isClick = SingleVoiceMessage.ISCLICK;
        return message;
    }

    /**
     * A red packet sent by the server as b_id: type 1 a plain one, 2 a command one (grabbed by
     * sending its command).
     */
    public static SingleHongBaoMessage buildHongBaoMessage(String touid, String bId, int type, String content, String command,
                                                           float diamond) {
        SingleHongBaoMessage message = mine(new SingleHongBaoMessage(), touid);
        message.b_id = bId;
        message.type = type;
        message.content = content;
        message.command = command;
        message.diamond = diamond;
        message.nickname = AccountInfoUtils.getCurrentUser() == null ? "" : AccountInfoUtils.getCurrentUser().nickname;
        return message;
    }
}
