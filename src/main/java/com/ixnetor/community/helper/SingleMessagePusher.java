package com.ixnetor.community.helper;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.im.BaseSingleMsg;
import com.ixnetor.community.entity.im.ReceiveSingleObjMsg;
import com.ixnetor.community.entity.im.ReceiveSingleTextMsg;
import com.ixnetor.community.helper.picture.PictureMessageReceiver;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;

/**
 * Turns a received single-chat push (PushHelper.pushSingleMsg) into a chat message and stores it
 * as an unread message of the chat with its sender (which also raises the chat in the recent
 * chats and shows it in an open chat).
 */
public class SingleMessagePusher {

    /** BaseMessage.readState of a message not read yet. */
    private static final int UNREAD = 1;
    /** BaseMessage.sendState of a message that arrived. */
    private static final int ARRIVED = 1;

    /**
     * extend1 2001: {"msgid","content","userinfo":{"uid","face"}}.
     */
    public static void pushSingleTextMsg(String json, long time) {
        ReceiveSingleTextMsg msg = JsonUtils.getBean(ReceiveSingleTextMsg.class, json);
        if (!isValid(msg, json)) {
            return;
        }
        // other types (red packet, gift, tips...) travel as text, their json naming their msgType
        BaseSingleMessage typed = JsonUtils.getBean(BaseSingleMessage.class, json);
        if (typed != null && typed.msgType > 1) {
            BaseSingleMessage message = BaseSingleMessage.fromJson(typed.msgType, json);
            if (message != null) {
                store(fill(message, msg, time));
            }
            return;
        }
        SingleTextMessage message = new SingleTextMessage();
        message.content = msg.content;
        store(fill(message, msg, time));
    }

    /**
     * extend1 2002: objkey is the picture's key on the file server. The picture is stored at once
     * and downloaded afterwards; the stored message then gets the local file.
     */
    public static void pushSinglePicMsg(String json, long time) {
        ReceiveSingleObjMsg msg = JsonUtils.getBean(ReceiveSingleObjMsg.class, json);
        if (!isValid(msg, json) || StringUtils.isEmpty(msg.objkey)) {
            return;
        }
        final SinglePictureMessage message = new SinglePictureMessage();
        message.imgKey = msg.objkey;
        message.object_path = HttpUtils.chatFileUrl(msg.objkey, false);
        message.face = msg.userinfo.face;
        message.msgid_ = msg.msgid;
        message.state = 1;
        if (!store(fill(message, msg, time))) {
            return;
        }
        PictureMessageReceiver.getInstance().receivePicture(message, new PictureMessageReceiver.PictureDownloadCallback() {
            @Override
            public void onSmallPictureSuccess(SinglePictureMessage downloaded) {
                SingleChatMessageManager.getInstance().addOrUpdateMessage(downloaded.fromUid, downloaded);
            }

            @Override
            public void onFailed() {
                message.state = 8;
                SingleChatMessageManager.getInstance().addOrUpdateMessage(message.fromUid, message);
            }
        });
    }

    /**
     * extend1 2003: an expression travels as text, its code in content.
     */
    public static void pushSingleExpression(String json, long time) {
        ReceiveSingleObjMsg msg = JsonUtils.getBean(ReceiveSingleObjMsg.class, json);
        if (!isValid(msg, json)) {
            return;
        }
        SingleTextMessage message = new SingleTextMessage();
        message.content = StringUtils.isNotEmpty(msg.content) ? msg.content : msg.objkey;
        store(fill(message, msg, time));
    }

    /**
     * extend1 2004: objkey is the voice file's key, content its length (e.g. "5''"). The file is
     * downloaded when played.
     */
    public static void pushSingleVoiceMsg(String json, long time) {
        ReceiveSingleObjMsg msg = JsonUtils.getBean(ReceiveSingleObjMsg.class, json);
        if (!isValid(msg, json) || StringUtils.isEmpty(msg.objkey)) {
            return;
        }
        SingleVoiceMessage message = new SingleVoiceMessage();
        message.voicePath = HttpUtils.chatFileUrl(msg.objkey, false);
        message.localvoice = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, "voice_" + msg.msgid).getAbsolutePath();
        message.length = msg.content;
        message.voice_length = StringUtils.toInt(msg.content == null ? "" : msg.content.replace("''", ""), 0);
        message.face = msg.userinfo.face;
        message.msgid_ = msg.msgid;
        message.isClick = SingleVoiceMessage.UNCLICK;
        message.isReal = true;
        store(fill(message, msg, time));
    }

    private static boolean isValid(BaseSingleMsg msg, String json) {
        if (msg == null || StringUtils.isEmpty(msg.msgid) || msg.userinfo == null || StringUtils.isEmpty(msg.userinfo.uid)) {
            LogUtils.e("single chat push without msgid or sender: " + json);
            return false;
        }
        return true;
    }

    private static BaseSingleMessage fill(BaseSingleMessage message, BaseSingleMsg msg, long time) {
        message.msgid = msg.msgid;
        message.fromUid = msg.userinfo.uid;
        message.touid = AccountInfoUtils.getCurrentUid();
        message.time = time;
        message.readState = UNREAD;
        message.sendState = ARRIVED;
        return message;
    }

    private static boolean store(BaseSingleMessage message) {
        return SingleChatMessageManager.getInstance().addSingleChatMessage(message, true);
    }
}
