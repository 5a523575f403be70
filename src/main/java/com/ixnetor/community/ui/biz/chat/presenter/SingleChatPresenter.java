/*
 * Drives the one-to-one chat screen for the partner named by the "uid" argument. Creation syncs
 * the partner's info, shows any defriend notice, and loads the first history page and the
 * partner's live settings, then clears the unread count. Every outgoing message passes through
 * preSend, which stores it and counts it in pages.loaded. Texts and red packets then go through
 * send, while pictures and voices go to their own senders. Unread partner messages in the first
 * page, or arriving live, are marked read and announced with a read command.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.eventbus.MessageReadEvent;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.VoiceMessageSender;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.SinglePictureUploadCallback;
import com.ixnetor.community.ui.biz.chat.contract.SingleChatContract;
import com.ixnetor.community.ui.biz.chat.proxy.SingleChatUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;

import java.util.List;

import rx.Subscriber;

/**
 * The one-to-one chat with the user "uid": loads the stored messages page by page, sends text,
 * pictures, voices and red packets, shows what arrives from the partner (telling the partner it
 * has been read) and what changes state.
 */
public class SingleChatPresenter extends SingleChatContract.Presenter {

    private String uid;
    /**
     * Shared paging state. Sends, arrivals and confirmed deletions adjust its loaded count, so
     * history offsets match what the chat holds.
     */
    private final ChatMessagePages pages = new ChatMessagePages();

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        uid = args == null ? null : args.getString("uid");
        registerEvent();
        syncUserInfo();
        BaseSingleMessage notice = model.getDefriendNotice(uid);
        if (notice != null) {
            view.onLoadNotice(notice);
        }
        loadMoreMessages();
        loadSingleLiveSetting();
        RecentChatManager.getInstance().clearSingleChatUnread(uid);
    }

    public String getUid() {
        return uid;
    }

    private void syncUserInfo() {
        manage.add(model.syncUserInfo(uid).subscribe(new Subscriber<ChatUserInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onSyncUserInfoResult(false, null);
            }

            @Override
            public void onNext(ChatUserInfoEntity entity) {
                view.onSyncUserInfoResult(entity != null, entity);
            }
        }));
    }

    /**
     * The next page of older messages; nothing while a page loads or after the last one.
     */
    public void loadMoreMessages() {
        manage.add(pages.next((start, count) -> model.loadMessages(uid, start, count), (success, messages) -> {
            // the first page: the partner's messages on screen now are read
            if (success && pages.loaded == messages.size()) {
                markRead(messages);
            }
            view.onLoadMessagesResult(success, messages);
        }));
    }

    private void loadSingleLiveSetting() {
        // A uid that converts to zero or below skips the request; the value is widened to the long
        // the model takes.
        long target = StringUtils.toInt(uid);
        if (target <= 0) {
            return;
        }
        manage.add(model.getSingleLiveSettingData(target).subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveSettingBean>() {
            @Override
            public void onSuccess(RespSingleLiveSettingBean bean) {
                view.getSingleLiveSettingData(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Server refusals pass their message on, while exceptions pass null, so the view
                // gets no server text for them.
                view.getSetDataFail(msg);
            }

            @Override
            public void onException(Throwable e) {
                view.getSetDataFail(null);
            }
        }));
    }

    /**
     * Sends a text; false (and nothing sent) for an empty one.
     */
    public boolean sendText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        SingleTextMessage message = SingleMessageBuildHelper.buildTextMessage(uid, text);
        // preSend runs first, so the message is stored and on screen before the network attempt.
        preSend(message);
        send(message);
        return true;
    }

    public void sendPicture(String path) {
        SinglePictureMessage message = SingleMessageBuildHelper.buildPictureMessage(uid, path);
        preSend(message);
        PictureMessageSender.getInstance().sendPicture(message, new SinglePictureUploadCallback(message));
    }

    public void sendVoice(String path, int seconds) {
        SingleVoiceMessage message = SingleMessageBuildHelper.buildVoiceMessage(uid, path, seconds);
        preSend(message);
        // Unlike texts and red packets, no saveMessage call follows; VoiceMessageSender takes over
        // the message.
        VoiceMessageSender.getInstance().sendVoice(message);
    }

    /**
     * The red packet bId the server made for the partner goes into the chat.
     */
    public void sendHongBao(String bId, int type, String content, String command, float diamond) {
        // Built from the server's packet fields and sent on the same path as a text, so it is
        // saved and reported the same way.
        SingleHongBaoMessage message = SingleMessageBuildHelper.buildHongBaoMessage(uid, bId, type, content, command, diamond);
        preSend(message);
        send(message);
    }

    /**
     * Sends a message that failed again.
     */
    public void resend(BaseSingleMessage message) {
        // Only failed messages (state 1) are resent. Setting 4 right after means a second call
        // before the outcome returns early.
        if (message.sendState != 1) {
            return;
        }
        message.sendState = 4;
        if (message instanceof SinglePictureMessage) {
            ((SinglePictureMessage) message).state = 1;
            PictureMessageSender.getInstance().sendPicture((SinglePictureMessage) message,
                    new SinglePictureUploadCallback((SinglePictureMessage) message));
        } else if (message instanceof SingleVoiceMessage) {
            VoiceMessageSender.getInstance().sendVoice((SingleVoiceMessage) message);
        } else {
            send(message);
        }
        // The view is told of success at once; for texts and red packets, the save result reports
        // again later through send.
        view.onSendMessageResult(true, message, null);
    }

    /**
     * Stores the message and counts it so paging skips it, then shows it through onReceiveMessage,
     * as if it had arrived, before onPreSendMessage.
     */
    private void preSend(BaseSingleMessage message) {
        SingleChatMessageManager.getInstance().addSingleChatMessage(message, false);
        pages.loaded++;
        view.onReceiveMessage(message);
        view.onPreSendMessage(0);
    }

    private void send(BaseSingleMessage message) {
        boolean sent = SingleMessageSender.getInstance().sendMessage(message);
        // 2 when SingleMessageSender accepts the message and 1 otherwise; it is set before saving
        // so the saved copy carries it.
        message.sendState = sent ? 2 : 1;
        manage.add(model.saveMessage(uid, message).subscribe(new Subscriber<BaseSingleMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On a failed save the view gets the message as it was, with the state set by the
                // send attempt.
                view.onSendMessageResult(false, message, null);
            }

            @Override
            public void onNext(BaseSingleMessage saved) {
                view.onSendMessageResult(saved.sendState == 2, saved, null);
            }
        }));
    }

    public void deleteMessage(final BaseSingleMessage message) {
        manage.add(model.deleteMessage(uid, message).subscribe(new Subscriber<BaseSingleMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onRemoveMessageResult(false, message, null);
            }

            @Override
            public void onNext(BaseSingleMessage deleted) {
                // Only a confirmed delete lowers the count, and the clamp at 0 keeps the next
                // page's start from going negative.
                pages.loaded = Math.max(0, pages.loaded - 1);
                view.onRemoveMessageResult(true, deleted, null);
            }
        }));
    }

    /**
     * The partner's messages I have now seen are read: stored so, and the partner is told.
     */
    private void markRead(List<BaseSingleMessage> messages) {
        // Tracks whether anything changed, so the read command goes out once per batch and not at
        // all when nothing was unread.
        boolean any = false;
        for (BaseSingleMessage message : messages) {
            // a received message is stored unread (readState 1, as SingleMessagePusher does)
            if (!message.isFromMe() && message.readState == 1) {
                message.readState = 0;
                SingleChatMessageManager.getInstance().addOrUpdateMessage(uid, message);
                any = true;
            }
        }
        if (any) {
            // One command covers the whole batch: a first page holding three unread partner
            // messages stores three updates and sends one command.
            SingleChatUtils.instance().sendCmdMessage(SingleChatUtils.CMD_MESSAGE_READ, uid);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE)})
    public void onMessageArrived(BaseSingleMessage message) {
        String partner = message.isFromMe() ? message.touid : message.fromUid;
        if (!StringUtils.equals(partner, uid)) {
            return;
        }
        // Counted whichever side sent it, so the next page's start moves past it.
        pages.loaded++;
        if (!message.isFromMe()) {
            // A partner message that arrives while the chat is open is marked read at once, and
            // the partner is told.
            markRead(java.util.Collections.singletonList(message));
            RecentChatManager.getInstance().clearSingleChatUnread(uid);
        }
        view.onReceiveMessage(message);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE_STATE)})
    public void onMessageStateChanged(BaseSingleMessage message) {
        String partner = message.isFromMe() ? message.touid : message.fromUid;
        if (StringUtils.equals(partner, uid)) {
            // Any state other than 1 counts as success, so 2 gives true and 1 gives false.
            view.onSendMessageResult(message.sendState != 1, message, null);
        }
    }

    /**
     * The partner has read my messages.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onMessageRead(MessageReadEvent event) {
        // Not filtered by partner; any MessageReadEvent refreshes the view's read marks.
        view.MessageTobeRead();
    }

    @Override
    public void onDestroy() {
        // Only the base class cleanup runs; this presenter releases nothing of its own here.
        super.onDestroy();
    }
}
