/*
 * Defines how a one-to-one chat screen's view, presenter and model work together. The model
 * exposes user sync, paged local message loading, saving, deleting, voice download and
 * call-setting lookups as ObservableWrapper streams, plus one synchronous notice lookup. The view
 * receives each outcome through callbacks whose argument types mirror those streams, such as a
 * List of BaseSingleMessage for loadMessages or a RespSingleLiveSettingBean for
 * getSingleLiveSettingData. The presenter, abstract and empty here, ties one Model to one View
 * through BasePresenter's type parameters.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;

import java.io.File;
import java.util.List;

public interface SingleChatContract {

        /**
         * Load results carry a success flag plus data, while send and remove results also carry
         * the date string of the following message; onPreSendMessage only passes a list position.
         */
        interface View extends BaseView {
            /**
             * 加载对方用户信息的结果
             *
             * @param success
             * @param data
             */
            void onSyncUserInfoResult(boolean success, ChatUserInfoEntity data);

            /**
             * 加载会话列表的结果
             *
             * @param success
             * @param data
             */
            void onLoadMessagesResult(boolean success, List<BaseSingleMessage> data);

            /**
             * 加载异常界面提醒（添加临时好友）
             *
             * @param noticeMessage
             */
            void onLoadNotice(BaseSingleMessage noticeMessage);

            /**
             * 本地已读消息
             */
            void MessageTobeRead();

            /**
             * 接收到好友实时聊天消息
             *
             * @param receiveMessage
             */
            void onReceiveMessage(BaseSingleMessage receiveMessage);

            /**
             * 删除本地消息结果
             *
             * @param success
             * @param message
             * @param newDate 下一条消息的日期
             */
            void onRemoveMessageResult(boolean success, BaseSingleMessage message, String newDate);

            /**
             * 预发送消息
             */
            void onPreSendMessage(int position);

            /**
             * 发送消息发送结果
             *
             * @param success
             * @param message
             * @param newDate
             */
            void onSendMessageResult(boolean success, BaseSingleMessage message, String newDate);

            /**
             * 获取礼物箱
             */
             boolean getGiftCall();
            /**
             * 获取视频语音预约设置成功
             * @param bean
             */
            void getSingleLiveSettingData(RespSingleLiveSettingBean bean);
            /**
             * 获取视频语音预约设置失败
             * @param msg
             */
            void getSetDataFail(String msg);
            /**
             * 检查钱包语音付费
             */
            void getWalletEnoughToVoice(int num);

            /**
             * 检查钱包视频付费
             */
            void getWalletEnoughToVideo(int num);
            /**
             * Reports a wallet shortfall without an amount, unlike getWalletEnoughToVoice and
             * getWalletEnoughToVideo, which each take an int.
             */
            void getWalletNotEnough();
            /**
             * notSetupVideo and notSetupVoice take no arguments, whereas getSetDataFail carries a
             * message string when the setting lookup itself fails.
             */
            void notSetupVideo();
            void notSetupVoice();
            void dismissDialog();
        }

        /**
         * Has no members of its own; the generic arguments fix which Model and View types a
         * concrete presenter works with.
         */
        abstract class Presenter extends BasePresenter<Model, View> {

        }

        /**
         * Every operation here returns an ObservableWrapper except getDefriendNotice, which
         * answers synchronously; in SingleChatModel it returns null when no friend record exists
         * or the friend's setId is not one of two fixed values, so callers must check for null.
         */
        interface Model extends BaseModel {

            /**
             * 同步用户信息入口
             *
             * @param uid
             */
            ObservableWrapper<ChatUserInfoEntity> syncUserInfo(String uid);

            /**
             * 从本地数据库加载上次会话的最后多少条消息
             *
             * @param uid
             * @param start
             * @param count
             */
            ObservableWrapper<List<BaseSingleMessage>> loadMessages(String uid, int start, int count);


            /**
             * 保存发送消息到数据库
             *
             * @param uid
             * @param message
             */
            ObservableWrapper<BaseSingleMessage> saveMessage(String uid, BaseSingleMessage message);

            /**
             * 根据uid获取非好友界面提醒数据
             *
             * @param uid
             */
            BaseSingleMessage getDefriendNotice(String uid);

            /**
             * 下载语音消息
             * @param message
             */
             ObservableWrapper<File> downLoadSingleChatVoiceMessage(SingleVoiceMessage message);
            /**
             * 获取视频语音预约设置
             * @param UserId
             */
            ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSettingData(long UserId);
            /**
             * 删除消息
             *
             * @param uid
             * @param message
             */
            ObservableWrapper<BaseSingleMessage> deleteMessage(String uid, BaseSingleMessage message);
        }
    }
