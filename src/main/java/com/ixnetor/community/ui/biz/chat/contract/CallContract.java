package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;

/**
 * Call screen contract: View receives call events and results, Model performs the calls.
 * BasePresenter's type parameters are what tie a Presenter to this Model and View pair.
 */
public interface CallContract {
	public interface View extends BaseView {
        /**对方挂断电话**/
        void targetHangUPCall(int otherReason);
        void CountDownDiamondNotEnough();
        void enoughDiamondToPay();
        void notEnoughDiamondToPay();
        void videoChangeToVoice();
        void voiceChangeToVideo();
        void overTimeToPay(int diamond);
        void showGiftBar(ResourceGiftBean giftBean, boolean anim, int comboNumber);
        void showRoomUserInformationCard(RespRoomUserInfo bean, boolean isFriend, int isFollow, int groupId, boolean levelVip, boolean beSeatMgr);
        void joinChannelFail();
        void targetHangUpCallByInnormal(int cause);
        /**对方正在直播中**/
        void livingToCancleCall(int callNo);

        /**对方视频电话摄像头正在被使用**/
        void toCameraUsing_otherCall(int referNo);
        /**摄像头正在被使用**/
        void toCameraUsing(int referNo);
        /**对方正在被呼叫**/
        void toBeCalling(int callNo);
        /**对方拒绝**/
        void toBeReject(int rejectNo);
        /**取消呼叫**/
        void toBeCancle(int cancleNo);
        /**加关注成功**/
        void careSuc();
        void showDiamondNotEnough();
        /**视频通话中----start**/

        /**收到通知消息*/
        void onReceiveNotifyMsg(String msg);
        /**离开频道*/
        void onLeaveChannel();
        /** when remote user joined the call*/
        void onUserJoined(int elapsed, int uid);
        /** when remote user join channel and first frame arrived, this callback is called*/
        void onFirstRemoteVideoDecoded(int elapsed, int width, int height, int uid);
        /** when info is received of local user joining channel, this callback is called*/
        void onJoinChannelSuccess(String channel, int elapsed, int uid);
        void onUserOffline(int elapsed, int uid);
        void onUserEnableVideo(int elapsed, boolean enabled);
        void badNetWorkWarn();
        /**视频通话中----end**/
    }

    /**
     * Presenter declares no members of its own. Subclasses get only what BasePresenter provides
     * for this Model and View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
	}

    interface Model extends BaseModel {

        /**
         * 通话挂断
         *
         * @param callId
         * @param costTime
         * @param isCanPay
         * @param customEndCallReason
         */
        ObservableWrapper<BaseBean> endCall(long callId, long costTime, int isCanPay, int customEndCallReason);

        /**
         * The uid here is an int, while endCall takes a long callId.
         */
        ObservableWrapper<BaseBean> careAbout(int uid);
    }
}
