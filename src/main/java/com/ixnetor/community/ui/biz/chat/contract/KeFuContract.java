/*
 * Declares the model and view halves of the customer-service chat; the presenter is an empty
 * abstract base over them. The model offers observable calls for the partner's info, a window of
 * stored messages chosen by start and count, and saving a message, plus a direct lookup of the
 * defriend notice. The view's callbacks mirror these: each load reports success with its data, and
 * a send is reported twice, first through onPreSendMessage and then through onSendMessageResult
 * with its outcome.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

import java.util.List;

/**
 * The customer-service chat: the service account's info, the stored messages, sending and
 * receiving.
 */
public interface KeFuContract {

    interface View extends BaseView {
        void onSyncUserInfoResult(boolean success, ChatUserInfoEntity data);

        void onLoadMessagesResult(boolean success, List<BaseSingleMessage> data);

        void onLoadNotice(BaseSingleMessage noticeMessage);

        void onReceiveMessage(BaseSingleMessage receiveMessage);

        void onPreSendMessage(BaseSingleMessage message);

        void onSendMessageResult(boolean success, BaseSingleMessage message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<ChatUserInfoEntity> syncUserInfo(String uid);

        ObservableWrapper<List<BaseSingleMessage>> loadMessages(String uid, int start, int count);

        ObservableWrapper<BaseSingleMessage> saveMessage(String uid, BaseSingleMessage message);

        BaseSingleMessage getDefriendNotice(String uid);
    }
}
