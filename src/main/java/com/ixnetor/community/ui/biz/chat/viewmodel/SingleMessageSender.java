package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.biz.chat.proxy.SingleChatUtils;
import com.ixnetor.community.util.ExpressionUtils;

/**
 * Sends chat messages to their receiver over the IM connection.
 */
public class SingleMessageSender {

    private static SingleMessageSender instance;

    public static synchronized SingleMessageSender getInstance() {
        if (instance == null) {
            instance = new SingleMessageSender();
        }
        return instance;
    }

    /**
     * Whether the IM connection is logged in, so that messages and calls can go out.
     */
    public boolean isLoginSuccess() {
        return SingleChatUtils.instance().isLogin();
    }

    /**
     * Sends the message (as its json) to message.touid; false when it could not go out.
     */
    public boolean sendMessage(BaseSingleMessage message) {
        return SingleChatUtils.instance().send(message.touid, SingleChatUtils.CID_SINGLE_MESSAGE, extendOf(message),
                JsonUtils.formatToJson(message));
    }

    /**
     * Sends the message as the given json (e.g. with the uploaded file's address instead of the
     * local one) to message.touid.
     */
    public boolean sendMessage(BaseSingleMessage message, String json) {
        return SingleChatUtils.instance().send(message.touid, SingleChatUtils.CID_SINGLE_MESSAGE, extendOf(message), json);
    }

    /**
     * The packet kind: text (an expression alone is its own kind), picture, voice; other types go
     * as text, their json naming their msgType.
     */
    public static int extendOf(BaseSingleMessage message) {
        switch (message.msgType) {
            case 1:
                return ExpressionUtils.isExpression(((SingleTextMessage) message).content)
                        ? SingleChatUtils.EXTEND_EXPRESSION : SingleChatUtils.EXTEND_TEXT;
            case 2:
                return SingleChatUtils.EXTEND_PICTURE;
            case 6:
                return SingleChatUtils.EXTEND_VOICE;
            default:
                return SingleChatUtils.EXTEND_TEXT;
        }
    }
}
