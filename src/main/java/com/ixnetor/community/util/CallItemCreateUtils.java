package com.ixnetor.community.util;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;

import java.util.UUID;

/**
 * Writes call records (a voice or video call row) into the chat with the other user.
 */
public class CallItemCreateUtils {
    private static CallItemCreateUtils instance;

    public static synchronized CallItemCreateUtils getInstance() {
        if (instance == null) {
            instance = new CallItemCreateUtils();
        }
        return instance;
    }

    /**
     * A voice call record. Of uid and targetUid the one that is not me is the other user (the
     * chat it goes in); isCaller: I called, so the row is mine, else it is the other user's.
     * text is the outcome ("call length", "cancelled"...), time the call length ("" when none);
     * isOpenSound rings a notification for a record from the other user.
     */
    public SingleCallVoiceMessage callVoiceItem(String uid, String text, String time, String targetUid, boolean isCaller, boolean isOpenSound) {
        SingleCallVoiceMessage message = new SingleCallVoiceMessage();
        message.context = text;
        message.length = time;
        fill(message, uid, targetUid, isCaller);
        message.face = faceOf(message.fromUid);
        message.isClick = message.isFromMe() ? 1 : 0;
        save(message, isOpenSound);
        return message;
    }

    /**
     * A video call record; see callVoiceItem.
     */
    public SingleCallVideoMessage callVideoItem(String uid, String text, String time, String targetUid, boolean isCaller, boolean isOpenSound) {
        SingleCallVideoMessage message = new SingleCallVideoMessage();
        message.context = text;
        message.length = time;
        fill(message, uid, targetUid, isCaller);
        message.face = faceOf(message.fromUid);
        message.isClick = message.isFromMe() ? 1 : 0;
        save(message, isOpenSound);
        return message;
    }

    private void fill(BaseSingleMessage message, String uid, String targetUid, boolean isCaller) {
        String me = AccountInfoUtils.getCurrentUid();
        String other = StringUtils.equals(uid, me) ? targetUid : uid;
        message.fromUid = isCaller ? me : other;
        message.touid = isCaller ? other : me;
        message.msgid = UUID.randomUUID().toString();
        message.time = System.currentTimeMillis();
        message.sendState = 1;
        // the other user's record counts as unread until seen
        message.readState = isCaller ? 0 : 1;
    }

    private String faceOf(String uid) {
        if (StringUtils.equals(uid, AccountInfoUtils.getCurrentUid())) {
            RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
            return me == null ? null : me.face;
        }
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        if (friend != null) {
            return friend.face;
        }
        return StringUtils.equals(uid, CallHelper.getInstance().getTargetUid()) ? CallHelper.getInstance().getIcon() : null;
    }

    private void save(BaseSingleMessage message, boolean isOpenSound) {
        if (message.touid == null || message.fromUid == null) {
            return;
        }
        SingleChatMessageManager.getInstance().addSingleChatMessage(message, true);
        if (isOpenSound && !message.isFromMe()) {
            Ringtone ringtone = RingtoneManager.getRingtone(YzApplication.context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
