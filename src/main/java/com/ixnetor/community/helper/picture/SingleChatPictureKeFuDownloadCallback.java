package com.ixnetor.community.helper.picture;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;

/**
 * The thumbnail of a received picture is downloaded: the picture is redrawn, stored with its local
 * thumbnail and posted for the open chat. A failed download leaves it to be tapped again.
 */
public class SingleChatPictureKeFuDownloadCallback implements KeFuPictureMessageReceiver.PictureDownloadCallback {

    private final SinglePictureMessage message;

    public SingleChatPictureKeFuDownloadCallback(SinglePictureMessage message) {
        this.message = message;
    }

    @Override
    public void onSmallPictureSuccess(SinglePictureMessage picture) {
        picture.notifyChanged();
        SingleChatMessageManager.getInstance().addOrUpdateMessage(picture.fromUid, picture);
        EventBus.get().post(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE_STATE, picture);
    }

    @Override
    public void onFailed() {
        message.state = 2048;
    }
}
