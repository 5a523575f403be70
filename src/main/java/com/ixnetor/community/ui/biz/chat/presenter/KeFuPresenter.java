/*
 * Drives the customer service chat screen. Creation reads the account from the arguments, loads
 * its info, any defriend notice and the first history page, then clears the unread count. Outgoing
 * texts and pictures are stored locally first, and each one, like each arriving message for this
 * chat, is counted in pages.loaded. That keeps the next history page's start past everything
 * already on screen. Send outcomes reach the view from the save result or from message state
 * events.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.SinglePictureUploadCallback;
import com.ixnetor.community.ui.biz.chat.contract.KeFuContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;

import rx.Subscriber;

/**
 * The chat with the customer service (argument "uid", the service account): its stored history,
 * texts and pictures to it, its answers as they arrive.
 */
public class KeFuPresenter extends KeFuContract.Presenter {

    private String uid;
    private final ChatMessagePages pages = new ChatMessagePages();

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        uid = args == null ? null : args.getString("uid");
        registerEvent();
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
                // A null entity is reported to the view as a failure.
                view.onSyncUserInfoResult(entity != null, entity);
            }
        }));
        // Read synchronously from the model and shown only when one exists.
        BaseSingleMessage notice = model.getDefriendNotice(uid);
        if (notice != null) {
            view.onLoadNotice(notice);
        }
        loadMoreMessages();
        // The chat is open now, so its unread count is cleared at once.
        RecentChatManager.getInstance().clearSingleChatUnread(uid);
    }

    public String getUid() {
        return uid;
    }

    /**
     * The next page of older messages.
     */
    public void loadMoreMessages() {
        // The lambdas load this chat's messages from the given start and forward the success flag
        // and list to the view unchanged.
        manage.add(pages.next(
                (start, count) -> model.loadMessages(uid, start, count),
                (success, messages) -> view.onLoadMessagesResult(success, messages)));
    }

    /**
     * Sends a text to the service; false for an empty one.
     */
    public boolean sendText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        final SingleTextMessage message = SingleMessageBuildHelper.buildTextMessage(uid, text);
        // Stored before sending and counted in pages.loaded so the next history page starts past
        // it. For example, after a first page of 20 and one sent text, the next page starts at 21.
        SingleChatMessageManager.getInstance().addSingleChatMessage(message, false);
        pages.loaded++;
        view.onPreSendMessage(message);
        // Set to 2 when SingleMessageSender accepts the message and 1 otherwise, before saving, so
        // the saved copy carries that state.
        message.sendState = SingleMessageSender.getInstance().sendMessage(message) ? 2 : 1;
        manage.add(model.saveMessage(uid, message).subscribe(new Subscriber<BaseSingleMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onSendMessageResult(false, message);
            }

            @Override
            public void onNext(BaseSingleMessage saved) {
                // The view hears of success only when the saved state is 2.
                view.onSendMessageResult(saved.sendState == 2, saved);
            }
        }));
        return true;
    }

    public void sendPicture(String path) {
        SinglePictureMessage message = SingleMessageBuildHelper.buildPictureMessage(uid, path);
        SingleChatMessageManager.getInstance().addSingleChatMessage(message, false);
        pages.loaded++;
        view.onPreSendMessage(message);
        // The upload outcome is left to PictureMessageSender and the callback built on this
        // message; no save is made here.
        PictureMessageSender.getInstance().sendPicture(message, new SinglePictureUploadCallback(message));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE)})
    public void onMessageArrived(BaseSingleMessage message) {
        // The partner is the recipient of my own messages and the sender of the others; only this
        // chat's messages are counted and shown.
        if (StringUtils.equals(message.isFromMe() ? message.touid : message.fromUid, uid)) {
            pages.loaded++;
            // Arriving while the chat is open, the message does not stay counted as unread.
            RecentChatManager.getInstance().clearSingleChatUnread(uid);
            view.onReceiveMessage(message);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(SingleChatMessageManager.TAG_SINGLE_CHAT_MESSAGE_STATE)})
    public void onMessageStateChanged(BaseSingleMessage message) {
        if (StringUtils.equals(message.isFromMe() ? message.touid : message.fromUid, uid)) {
            // Any state other than 1 counts as success, so 2 gives true and 1 gives false.
            view.onSendMessageResult(message.sendState != 1, message);
        }
    }

    /**
     * A command red packet of the service was tapped: its command is sent to grab it.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onCommandHongBao(Event event) {
        // Only the data's type is checked. The command goes to this chat's account through
        // sendText, which sends nothing for an empty or blank command.
        if (event.data instanceof SingleHongBaoMessage) {
            sendText(((SingleHongBaoMessage) event.data).command);
        }
    }
}
