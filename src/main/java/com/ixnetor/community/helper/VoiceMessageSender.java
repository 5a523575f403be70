/*
 * Uploads a recorded voice file and then sends the message over IM with the key the upload
 * returns. sendVoice marks the message as in progress and subscribes to the upload's progress
 * stream. The first item that carries upload data leads to send and then finish. An error, or a
 * stream that completes with no such item, goes straight to finish as failed. finish stores the
 * message in the recipient's conversation and posts it on the event bus.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Sends voice messages: uploads the recorded file through the API, then sends the message over IM
 * with the uploaded voice's address; the send state ends at 2 (sent) or 1 (failed), stored and
 * posted for the open chat.
 */
public class VoiceMessageSender {

    private static VoiceMessageSender instance;

    /**
     * Created on first use; synchronized so two threads calling at once still share one instance.
     */
    public static synchronized VoiceMessageSender getInstance() {
        if (instance == null) {
            instance = new VoiceMessageSender();
        }
        return instance;
    }

    public void sendVoice(final SingleVoiceMessage message) {
        // 4 is the state while the upload runs; finish always replaces it with 2 or 1.
        message.sendState = 4;
        HttpUtils.uploadChatVoice(message.localvoice).subscribeProgress(new Subscriber<RxProgressSubscriber.Progress<UploadImgEntity>>() {
            // Set once an error or an item with upload data has been handled, so the onCompleted
            // that follows does not report a second, failing outcome.
            private boolean done;

            @Override
            public void onCompleted() {
                // The stream ended without an item carrying upload data, so nothing was sent; this
                // counts as a failure.
                if (!done) {
                    finish(message, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                done = true;
                finish(message, false);
            }

            @Override
            public void onNext(RxProgressSubscriber.Progress<UploadImgEntity> progress) {
                UploadImgEntity bean = progress.getData();
                // Items without data are progress ticks and are ignored here; only the item with
                // the upload result moves on.
                if (bean != null) {
                    done = true;
                    // The && short-circuits, so a failed upload request finishes as failed without
                    // any IM send being attempted.
                    finish(message, bean.httpRequestSuccess() && send(message, bean.getImgkey()));
                }
            }
        });
    }

    private boolean send(SingleVoiceMessage message, String key) {
        // Set on the message itself, so the copy that finish stores also carries the uploaded
        // file's key.
        message.msgid_ = key;
        try {
            JSONObject json = new JSONObject(JsonUtils.formatToJson(message));
            json.put("voicePath", HttpUtils.chatFileUrl(key, false));
            json.remove("localvoice");
            // the receiver (SingleMessagePusher) reads the file key as objkey, the length as content
            json.put("objkey", key);
            json.put("content", message.length);
            json.put("sendState", 0);
            return SingleMessageSender.getInstance().sendMessage(message, json.toString());
        } catch (Exception e) {
            LogUtils.e("voice message not sent: " + e);
            return false;
        }
    }

    private void finish(SingleVoiceMessage message, boolean sent) {
        message.sendState = sent ? 2 : 1;
        // Stored under touid, the conversation with the recipient.
        SingleChatMessageManager.getInstance().addOrUpdateMessage(message.touid, message);
        EventBus.get().post(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE_STATE, message);
    }
}
