package com.ixnetor.community.helper.picture;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;

/**
 * Follows the upload and sending of one picture message: its picture state goes 1 (uploading), 2
 * (progress), then 4 (sent) or 8 (failed), its send state to 2 (sent) or 1 (failed); each step
 * redraws the picture, and the outcome is stored and posted for the open chat.
 */
public class SinglePictureUploadCallback {

    private final SinglePictureMessage message;

    public SinglePictureUploadCallback(SinglePictureMessage message) {
        this.message = message;
    }

    public void onProgress(float percent) {
        message.state = 2;
        message.percent = percent;
        message.notifyChanged();
    }

    public void onSuccess() {
        finish(4, 2);
    }

    public void onFailed() {
        finish(8, 1);
    }

    private void finish(int state, int sendState) {
        message.state = state;
        message.sendState = sendState;
        message.percent = state == 4 ? 1 : message.percent;
        message.notifyChanged();
        SingleChatMessageManager.getInstance().addOrUpdateMessage(message.touid, message);
        EventBus.get().post(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE_STATE, message);
    }
}
