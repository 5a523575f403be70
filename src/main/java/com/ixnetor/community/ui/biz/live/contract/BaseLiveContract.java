/*
 * Defines the live-room contract that both the broadcaster side and the viewer side build on. The
 * view interface receives room pushes such as entries, exits, gifts, heat, red-packet
 * availability, chat and tips, and it also drives dialogs, the keyboard and the room's display
 * state. The presenter base handles user actions such as liking, sending text, moderating and
 * leaving the room, and it extends BasePresenter with the model and the view as its type
 * parameters. The model interface returns its room requests as ObservableWrapper results. The same
 * three moderation operations (gag, setBeManager, kickOutUser) appear on both the presenter and
 * the model with matching signatures.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.hotdata.ResourceMotoringBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespRedPacket;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.ui.biz.live.widget.LiveContentBottomView;

import java.util.List;

import rx.Subscription;

public interface BaseLiveContract {

    interface BaseLiveView extends BaseView {

        void setFollowed(boolean followed);

        /**
         * 设置直播根视图。
         *
         * @param rootView
         */
        void setLiveRootView(ViewGroup rootView);

        ViewGroup getLiveRootView();

        void viewerComing(PushSomeoneEnterRoom pushSomeoneEnterRoom);

        void viewerExit(PushSomeOneExitRoom pushSomeOneExitRoom);

        void viewerSendGift(PushSendGift pushSendGift);

        void giftChange(PushGiftChange pushGiftChange);

        void heatChange(HeatRank heatRank);

        void cancelZuojiaEffect();

        void showZuojiaEffect(PushZuojiaEnter pushZuojiaEnter, ResourceMotoringBean resourceMotoringBean);

        void receiveHongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable);

        /**
         * 设置 红包按钮 是否可用。
         *
         * @param exist
         */
        void setHongbaoBtnExist(boolean exist);

        void hideKeyboard();

        LiveContentBottomView getLiveContentBottomView();

        /**
         * Returns a View built from the EndLive push rather than showing it, so the caller decides
         * where to attach it.
         */
        View getEndLiveView(EndLive endLive);

        /**
         * Takes progress as separate counts: an activity at 3 of 10 arrives as current 3 and total
         * 10. Turning these into a ratio, and handling a total of zero, is left to the
         * implementation.
         */
        void updateActivityProgress(int activityId, int current, int total, int status);

        /**
         * 清除礼物动画。
         */
        void clearBigGiftAnimation();

        boolean isGiftAnimationPlaying();

        /**
         * Differs from receiveChatMessage in that the caller chooses whether the list scrolls to
         * the bottom after the message is added.
         */
        void addChatMessage(TextRoomMessage textRoomMessage, boolean isAnchor, boolean scrollToBottom);

        /**
         * The isAnchor flag here and on receiveChatMessage tells the view which side of the room
         * is showing the message.
         */
        void receiveTipsMsg(TipsMsg tipsMsg, boolean isAnchor);

        void receiveChatMessage(TextRoomMessage textRoomMessage, boolean isAnchor);

        void onKeyboardChange(boolean isShow);

        void showRemoveUserFromRoomDialog(RespRoomUserInfo roomUserInfo);

        View getDisplayView();

        void showLikedPop(int likeCount);

        /**
         *
         * 更改推荐主播显示状态.
         * @param type
         *      状态码  1：在直播   3：断网
         */
        void changeRecommendLiveState(int type, int anchorId, String msg);

        /**
         * 注销房间所有资源。
         */
        void close();

        void goRoomManagerSetting();

        void setAddFriendGiftDialog(Dialog addFriendGiftDialog);

        void showGoToOtherRoomDialog(int roomId, String liveMasterNick);

        @Override
        void cancelAllDialogs();

        void resetOnNewIntent();

        void setNonChangeRootViewVisibility(int visibility);

        void showWorldSurfaceViewAnimation(boolean animate);

        void fillOnlineMember(List<RoomUser> roomUserList);

        /**
         * fragmentHolder is typed as BaseLiveView, so any live view, including the one making the
         * call, can be passed as the card's holder.
         */
        void showRoomUserInformationCard(RespRoomUserInfo roomUserInfo, BaseLiveView fragmentHolder, boolean anchor, int id, int index, boolean followed);

        void showChooseStreamingQualityDialog();

        void showToBindPhoneDialog();

        BaseView getBaseViewImplByFragment();

        void showManagerPopupWindow(int id, RespRoomUserInfo respRoomUserInfo);

        void setAllDialogsState(boolean isEnable);

        /**
         * Exists alongside hideKeyboard with no parameters either; the two names are separate
         * methods, and each must be implemented.
         */
        void keyboardHide();

        /**
         * Returns a boxed Boolean, so using the result directly in a condition throws
         * NullPointerException if an implementation returns null.
         */
        Boolean isKeyboardShow();

        /**
         * 初始化 房间activity。
         */
        void initRoomActivity();

        void dismissAllDialogsIfExist();

        /**
         * 更改主播模式
         *
         * @param mViewMode
         */
        void setViewMode(int mViewMode);                // 观众主播都需要去改变的情况

        /**
         * Receives the whole red-packet list response, which the model fetches through
         * requestHongbaoList.
         */
        void setGetHongbaoViewState(RespHongbaoList respHongbaoList);

        /**
         * 用户加入了房间，所执行的工作。
         *
         */
        void onJoinRoom();

        /**
         * 加入房间成功。
         *
         * @param respJoinRoom
         */
        void joinRoomSuccess(RespJoinRoom respJoinRoom);

        /**
         * 收到主播退出房间的通知（注意，这个是被动的通知）。
         */
        void onExitRoom();
    }

    /**
     * 主播房间
     * <p>
     */
    abstract class BaseLivePresent<T extends BaseLiveModel, K extends BaseLiveView> extends BasePresenter<T, K> {

        public abstract boolean canSendDanmu();

        public abstract boolean isPrivateLive();

        /**
         * 判断是否是主播。
         *
         * @return
         */
        public abstract boolean isAnchor();

        /**
         * 获取此房间号。
         *
         * @return
         */
        public abstract int getRoomId();

        /**
         * shareType is a plain int code; the model's requestStatRoomShareData also takes an int
         * share type, for recording share statistics.
         */
        public abstract void share(RespUserConfig respUserConfig, int shareType);

        /**
         * isCurrent is passed alongside the availability push, which the view also receives
         * through receiveHongbaoAvailable.
         */
        public abstract void toGetHongbao(boolean isCurrent, PushHongbaoAvailable pushHongbaoAvailable);

        /**
         * 发送 文字消息。
         *
         * @param msg
         * @param shutUp
         */
        public abstract void sendText(String msg, int shutUp);

        // ------------------------------ 图标点击处理的区域 ---------------------------------

        /**
         * 点赞
         */
        public abstract void like();

        /**
         * 切换摄像头。
         */
        public abstract void switchCamera();

        /**
         * 跳转至 发红包的界面。
         */
        public abstract void goToSendHongbao();

        /**
         * 判断是否绑定了手机号码。
         *
         * @return
         */
        public abstract boolean hasBoundPhone();

        /**
         * 请求房间用户的详细信息。
         *
         * @param lastClickUserId
         * @param isAnchorRoom
         */
        public abstract void requestRoomInfoAndShowNameCard(int lastClickUserId, boolean isAnchorRoom);

        /**
         * 显示 切换到其他房间 的对话框。
         *
         * @param roomId
         */
        public abstract void showGoToOhterRoomDialog(int roomId);

        /**
         * 添加人到观察者列表。
         */
        public abstract void fillViewerList(int totalLiveCount);

        /**
         * The second argument is an int, not a boolean. The view-side showManagerPopupWindow takes
         * an int first and the user info second, which is the reverse order.
         */
        public abstract void showManagerPopupWindow(RespRoomUserInfo roomUserInfo, int isFirstOfList);

        /**
         * 践行禁言操作。
         *
         * @param userId
         */
        public abstract ObservableWrapper<BaseBean> gag(int userId);

        /**
         * 设为管理员操作。
         *
         * @param userId
         * @return
         */
        public abstract ObservableWrapper<BaseBean> setBeManager(int userId);

        /**
         * 践行踢出房间操作。
         *
         * @param userId
         */
        public abstract ObservableWrapper<BaseBean> kickOutUser(int userId);

        /**
         * Takes the wanted state and returns a boolean; isFlashLightOn is the separate query for
         * the current state.
         */
        public abstract boolean setFlashLight(boolean isFlashLightOn);

        public abstract boolean isFlashLightOn();

        public abstract void exitRoom();

        public abstract boolean isBeautyFilterOn();

        public abstract boolean hasSuccessJoinRoom();

        /**
         * Takes a byFinish flag, unlike the view's no-argument close, so the caller must say which
         * kind of close it is.
         */
        public abstract void close(boolean byFinish);

        abstract public void cancelMotoringEffect();

        /**
         * Takes an RxJava Subscription, the handle whose unsubscribe() stops delivery of a pending
         * result.
         */
        public abstract void addSubscriptionInRoom(Subscription subscription);

    }


    /**
     * Every request method returns an ObservableWrapper typed to its response, while the getters
     * and setters act synchronously on the model's own state.
     */
    interface BaseLiveModel extends BaseModel {

        int getmLiveType();

        /**
         * 是否是主播。
         *
         * @return
         */
        boolean isAnchor();

        /**
         * 获取直播界面的加载图。
         *
         * @return
         */
        Bitmap getLoadingBitmap();

        int getRoomId();

        /**
         * The join type is mutable state on the model, since setJoinType can change it after
         * construction.
         */
        int getJoinType();

        void setJoinType(int joinType);

        /**
         * 加入房间。
         *
         * @param roomPsw
         * @param isIntoLiving
         *      是否加入直播状态。
         */
        ObservableWrapper<RespJoinRoom> JoinRoom(String roomPsw, int isIntoLiving);

        /**
         * Takes the room and user ids as long, whereas getRoomId and the moderation calls use int.
         * Int values widen implicitly when passed here.
         */
        ObservableWrapper<RespRoomUserInfo> requestRoomUserInfo(long roomId, long userId);

        /**
         * 请求发送文字聊天信息。
         * @param type
         * @param toUserId
         * @param content
         */
        ObservableWrapper<RespSendText> requestSendMsg(int type, int toUserId, String content);

        /**
         * 请求退出房间。
         * @param roomId
         * @param liveRoomType
         * @param password
         */
        ObservableWrapper<RespLeaveRoom> requestExitRoom(final int roomId,final int liveRoomType,final String password);

        /**
         * 统计房间分享数据。
         * @param shareType
         */
        ObservableWrapper<BaseBean> requestStatRoomShareData(int shareType);

        /**
         * 订阅房间。
         * @param roomId
         */
        ObservableWrapper<BaseBean> requestFollowRoom(final int roomId);

        /**
         * 请求抢红包接口。
         * @param hongbaoId
         * @return
         */
        ObservableWrapper<RespRedPacket> requestGetHongbao(long hongbaoId,String hongbaoTransId);

        /**
         * 请求派发红包的配置。
         */
        ObservableWrapper<RespHongbaoConfig> requestHongbaoConfig();

        /**
         * 请求获取派发红包列表。
         */
        ObservableWrapper<RespHongbaoList>  requestHongbaoList(int count);

        /**
         * 请求某个红包的 抢到列表。
         */
        ObservableWrapper<RespHongbaoDetailList> requestHongbaoDetailList(String hongbaoId);

        /**
         * A synchronous accessor, unlike JoinRoom and reJoinRoom, which return wrappers that
         * deliver the response.
         */
        RespJoinRoom getJoinRoomResult();

        ObservableWrapper<RespRoomAllViewer> getAllOnlineViewer(int page);

        /**
         * Takes only the room password, with no isIntoLiving argument as JoinRoom has, and yields
         * the same RespJoinRoom type.
         */
        ObservableWrapper<RespJoinRoom> reJoinRoom(String roomPassword);

        ObservableWrapper<BaseBean> gag(int userId);

        ObservableWrapper<BaseBean> setBeManager(int userId);

        ObservableWrapper<BaseBean> kickOutUser(int userId);

        /**
         * The model-side counterpart of the view's joinRoomSuccess; both receive the same
         * RespJoinRoom.
         */
        void joinRoomSuccess(RespJoinRoom o);
    }
}
