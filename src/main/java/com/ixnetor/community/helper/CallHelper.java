/*
 * Runs one one-to-one voice or video call from the app's side. A lazily created singleton holds
 * the call's state, passes video and channel calls through to SingleCallUtils, and relays the
 * engine callbacks (registered in the constructor) and server call events to the one
 * CallConnectListener a screen sets. When the other user joins, the caller charges at once and,
 * for paid calls, asks the server to charge again every 60 seconds on YzApplication.commonHandler,
 * retrying a failed request up to three times 50 ms apart and hanging up on billing errors. A
 * receiver with a control time set periodically captures a local frame and uploads it.
 * leaveChannel reports the call end to the server once per preId, and exit cancels pending work
 * and resets the fields.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.view.SurfaceView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.CallComingEvent;
import com.ixnetor.community.entity.eventbus.FinishFragmentEvent;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.helper.beauty.CustomizedCameraRenderer;
import com.ixnetor.community.helper.beauty.SimpleSurfaceView;
import com.ixnetor.community.helper.picture.YzImagePathCallback;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.proxy.LocalSurfaceView;
import com.ixnetor.community.ui.biz.chat.proxy.SingleCallStateCallBackListener;
import com.ixnetor.community.ui.biz.chat.proxy.SingleCallUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.widget.dialog.RecommandToAddFriendOfAnchorDialogActivity;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.CallSendGiftCalculateTimeUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleChatFloatViewUtils;
import com.ixnetor.community.util.VideoDataCutPicUtils;
import com.ixnetor.community.util.YzToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CallHelper {
    /**
     * Sixty seconds. It is the period of the billing loop and the delay before the
     * diamond-shortage runnable fires after a successful charge whose checkPay is 0.
     */
    private final int MAKE_CALL_TIMEOUT = 60 * 1000;
    /**
     * Gap in milliseconds before callConsumeDelayRunnable retries a billing request that failed.
     */
    private final int MAKE_CALL_DELAY = 50;
    /**
     * Delay before the add-friend prompt that leaveChannel schedules for a caller.
     */
    private final int DELAY_SHOW_DILOG = 2 * 1000;
    /**
     * Period of the frame-upload loop. onFirstRemoteVideoDecoded replaces it with controlTime
     * seconds, raised to at least 5: a control time of 3 gives 5000 ms, and 12 gives 12000 ms.
     */
    private int UPLOADPICTIME = 20 * 1000;
    
    /**
     * Set by the current screen and possibly null. Most relays check it first, and several fall
     * back to a toast when it is absent.
     */
    private CallConnectListener listener;
    /**
     * User id handed to the add-friend prompt. setCallInfo copies targetUid into it, and
     * leaveChannel clears it unless it schedules the prompt.
     */
    private String toZoneId = "";
    private String callType = "";
    private String icon = null;
    private String nickName = null;
    private int category = 0;
    /**
     * Order id of the current call. Server events carrying another preId, or -1, are ignored. It
     * is also sent with end-call reports and frame uploads.
     */
    private int preId = 0;
    private int profit = 0;
    private int callPrice = 0;
    private int feesRatio = 0;
    /**
     * Number of consecutive failed billing requests. Any response from the server, including an
     * error code, sets it back to 0.
     */
    private int i = 0;
    /**
     * Number of failed end-call reports, which the shared end-call subscriber uses to stop
     * resending.
     */
    private int endCallTime = 0;
    private int targetRichLevel = -1;
    private int follow = 0;
    private boolean isCaller = false;
    /**
     * True from the engine's join-success callback until its leave callback.
     */
    private boolean channelState = false;
    private boolean isOtherInRoom = false;// 用于判断拨打方是否加入了房间(针对防止取消拨打没有链接数据库引导加关注)
    /**
     * preId that leaveChannel last handled, so a second leaveChannel for the same order does
     * nothing and returns 0. With both fields at their initial 0, a leaveChannel before any
     * setPreId also does nothing.
     */
    private int lastOrderId = 0;
    /**
     * Seconds between frame uploads on the receiving side. 0 turns uploading off, because
     * needControlCall is then true.
     */
    private int controlTime = 0;// 管控时间
    /**
     * Only -1 makes isMoneyCall true. Any other value turns off the repeating charge and the
     * handling of successful charges.
     */
    private int isfree = -1;// (-1:正常计费 1：试聊不计费)
    /**
     * 调用参数
     */
    private String targetUid;

    /**
     * Profile value that setVideoProfile passes to the engine. Change it with setVideoRate before
     * calling setupVideoProfile.
     */
    private int videoRate = 48;

    /**
     * Callbacks that the call screen implements. Each endtype is passed through unchanged from the
     * engine, the server or this helper.
     */
    public interface CallConnectListener {
        //VideoChat
        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void onUserOffline(int uid, int reason);

        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void reConnectNetWork();

        void onLeaveChannel();

        void onUserJoined(int uid, int elapsed);

        void livingToCancleCall(int endtype);

        void joinChannelFail();

        void onUserEnableVideo(int uid, boolean enabled);

        void voiceChangeToVideo();

        void videoChangeToVoice();

        void targetHangUPCall(int endtype);

        void targetHangUpCallByInnormal(int endtype);

        void toBeReject(int endtype);

        void toBeCancle(int endtype);

        void toBeCalling(int endtype);

        void toCameraUsing(int endtype);

        void toCameraUsing_otherCall(int endtype);

        void badNetWorkWarn();
        //计费相关
        void requestCallConsume(RespCallConsumeBean bean, int category);

        void overTimeToPay(int errorCode);

        void CountDownDiamondNotEnough();
    }


    /**
     * Synchronized lazy creation. Because reset() nulls the instance, the next call after exit
     * builds a new helper, and that helper registers its own engine callbacks.
     */
    public static synchronized CallHelper getInstance() {
        if (instance == null) {
            instance = new CallHelper();
        }
        return instance;
    }

    /**
     * Supplies the fields that billing, the end-call report and the add-friend prompt read later.
     * toZoneId starts equal to the target.
     */
    public void setCallInfo(int category, String targetUid, boolean isCaller, int callPrice) {
        this.category = category;
        this.targetUid = targetUid;
        this.toZoneId = targetUid;
        this.isCaller = isCaller;
        this.callPrice = callPrice;
    }

    public void setLocalAndRemoteVideoSurffaceview(SurfaceView surfaceView, boolean isLocalView, int uid) {
        if (isLocalView) {
            setupLocalVideo(surfaceView, uid);
        } else {
            setupRemoteVideo(surfaceView, uid);
        }
    }

    /**
     * Returns the engine's result unchanged. Success arrives later through onJoinChannelSuccess.
     */
    public int joinChannel(String channelKey, String channelName, String optionalInfo, int optionalUid) {
        return SingleCallUtils.instance().joinChannel(channelKey, channelName, optionalInfo, optionalUid);
    }

    /**
     * Always clears the calling flag. The rest runs only once per preId. It reports the end to the
     * server unless targetUid is null or endtype is -100, then either schedules the prompt or
     * clears toZoneId, and leaves the engine channel, returning the engine's result.
     */
    public int leaveChannel(int endtype) {
        MessageRecevieUtil.getInstance().setCalling(false);
        if (lastOrderId != preId) {
            lastOrderId = preId;
            if (targetUid != null && endtype != -100) {
                if (isCaller) {
                    // The caller puts its own uid first. endCall compares that first uid with the
                    // current user to choose the caller or receiver endpoint.
                    endCall(Long.parseLong(AccountInfoUtils.getCurrentUid()), Long.parseLong(targetUid), category, endtype, preId);
                } else {
                    endCall(Long.parseLong(targetUid), Long.parseLong(AccountInfoUtils.getCurrentUid()), category, endtype, preId);
                }
            }
            // The prompt is shown only to a caller whose target is not yet a friend and who
            // actually joined the room. Every other case drops toZoneId right away.
            if (isCaller && FriendManager.getInstance().getFriendByUid(targetUid) == null && isOtherInRoom) {
                YzApplication.commonHandler.postDelayed(RecommandToAddFriendRunnable, DELAY_SHOW_DILOG);//DELAY_SHOW_DILOG 两秒钟显示关注
            } else {
                toZoneId = null;
            }
            return SingleCallUtils.instance().leaveChannel();
        }
        return 0;
    }

    /**
     * 取消通话以及接听通话后CODE
     */
    public void toBeRejectCall(int endtype, int preId) {
        // Like the other server-event relays below, this one ignores events for another call or
        // for preId -1.
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            if (listener != null) listener.toBeReject(endtype);
        }
    }

    public void toBeCancleCall(String fromUid, int preId) {
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            // A cancel from someone other than the current target only writes a call record for
            // that user. The current call and the listener are left alone.
            if (!fromUid.equals(targetUid)) {
                createCallItem(fromUid, ResourceUtils.getString(R.string.cancle_by_recevie), "");
            } else {
                if (listener != null) {
                    // End type 105 is fixed here rather than taken from the server event.
                    listener.toBeCancle(105);
                } else {
                    YzToastUtils.show(ResourceUtils.getString(R.string.cancle_by_recevie));
                    createCallItem(CallHelper.getInstance().targetUid, ResourceUtils.getString(R.string.cancle_by_recevie), "");
                }
                // The finish event is posted whether or not a screen listener exists, so a call
                // screen closes either way.
                EventBus.get().post(new FinishFragmentEvent(0));
            }
            // Runs for any cancel with a matching preId, including one from another user.
            MessageRecevieUtil.getInstance().setCalling(false);
        }
    }

    public void livingToCancleCall(int endtype, int preId) {
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            if (listener != null) listener.livingToCancleCall(endtype);
        }
    }

    //通话记录
    public void createCallItem(String targetUid, String context_string, String time) {
        // Chooses the record type from CallService's current call type. Any type other than voice
        // or video writes no record.
        if (CallService.getCallType().equals("voice")) {
            CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(),//本人id
                    context_string,
                    time,
                    targetUid,//目标id
                    false,
                    true);
        } else if (CallService.getCallType().equals("video")) {
            CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),//本人id
                    context_string,
                    time,
                    targetUid,//目标id
                    false,
                    true);
        }
    }

    public void CancleCallByCalling(int endtype, int preId) {
        // Forwards to toBeCalling with the server's end type.
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            if (listener != null) listener.toBeCalling(endtype);
        }
    }

    public void cancleCallByTarget(int endtype, int preId) {
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            // Billing and frame uploads stop before the screen hears that the target hung up, so
            // no further charge goes out.
            removeCallConsumeRunnable();
            if (listener != null) {
                listener.targetHangUPCall(endtype);
            } else {
                LogUtils.debug("devlog------>cancleCallByTarget");
                YzToastUtils.show(ResourceUtils.getString(R.string.endcall_by_other));
            }
        }
    }

    /**
     * 摄像头调用中
     */
    public void CancleCallByCameraUsing(int endtype, int preId) {
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            if (listener != null) listener.toCameraUsing(endtype);
        }
    }

    /***
     * 摄像头被其他通话调用中
     */
    public void CancleCallByCameraUsing_otherCall(int endtype, int preId) {
        if (preId == CallHelper.getInstance().getPreId() && preId != -1) {
            if (listener != null) listener.toCameraUsing_otherCall(endtype);
        }
    }


    /**
     * Unlike the relays above, this one does not check preId. Only endtype 103 adds the
     * weak-network toast.
     */
    public void inNormalCancleCallByTarget(int endtype) {
        removeCallConsumeRunnable();

        if (endtype == 103) {
            YzToastUtils.show(ResourceUtils.getString(R.string.net_not_good));
        }

        if (listener != null) {
            listener.targetHangUpCallByInnormal(endtype);
        } else {
            LogUtils.debug("devlog------>inNormalCancleCallByTarget");
        }
    }

    /**
     * Tells the screen first, then on the main thread shows the floating video window, but only if
     * the service's call type is already video.
     */
    public void voiceChangeToVideo() {
        if (listener != null) listener.voiceChangeToVideo();
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (CallService.getCallType().equals("video")) {
                    SingleChatFloatViewUtils.getInstance().showVideoWindow(true);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void videoChangeToVoice() {
        if (listener != null) {
            listener.videoChangeToVoice();
        }
        // Hides the floating video window on the main thread after the screen has been told.
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                SingleChatFloatViewUtils.getInstance().showVideoWindow(false);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public SurfaceView createRendererView(Context context) {
        return SingleCallUtils.instance().createRendererView(context);
    }


    /***
     * 视频接口开始
     ****/
    public int enableVideo() {
        return SingleCallUtils.instance().enableVideo();
    }

    /**
     * Uses the videoRate field, so setVideoRate must come before this call to take effect.
     */
    public int setVideoProfile(boolean swapWidthAndHeight) {
        return SingleCallUtils.instance().setVideoProfile(videoRate, swapWidthAndHeight);
    }

    public int setupLocalVideo(SurfaceView surfaceView, int uid) {
        return SingleCallUtils.instance().setupLocalVideo(surfaceView, uid);
    }

    public int setupRemoteVideo(SurfaceView surfaceView, int uid) {
        return SingleCallUtils.instance().setupRemoteVideo(surfaceView, uid);
    }

    // 设置 Camera 视频流质量参数
    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return SingleCallUtils.instance().setVideoQualityParameters(preferFrameRateOverImageQuality);
    }

    public int startPreview() {
        return SingleCallUtils.instance().startPreview();
    }

    public int stopPreview() {
        return SingleCallUtils.instance().stopPreview();
    }

    /**
     * 关闭或打开muted
     * 记得打开麦克风
     */
    public int muteLocalAudioStream(boolean muted) {
        return SingleCallUtils.instance().muteLocalAudioStream(muted);
    }

    /***
     * 视频接口结束
     ****/

    public void setupVideoProfile(boolean swapWidthAndHeight) {
        // Order used when video is first set up: enable video, configure the external source, set
        // the profile, then prefer frame rate over image quality.
        enableVideo();
        SingleCallUtils.instance().setExternalVideoSource(true, false, true);
        setVideoProfile(swapWidthAndHeight);
        setVideoQualityParameters(true);
    }


    public void setListener(CallConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when the ended order is the current one and the app still marks a call as active.
     * cancleCallByTarget then checks preId again.
     */
    public void recevieYzNotifyCallEnd(int callPreId, int endtype) {
        if (callPreId == preId) {
            if (MessageRecevieUtil.getInstance().isCalling) {
                cancleCallByTarget(endtype, callPreId);
            }
        }
    }


    /**
     * Tears down in this order: stop the call service, cancel billing, the diamond warning and
     * uploads, stop preview, release frame capture and gift timing, then reset. A pending
     * add-friend prompt is not removed, so it can still appear afterwards.
     */
    public void exit() {
        CallService.stop(YzApplication.context);
        LogUtils.debug("退出声网");

        removeCallConsumeRunnable();
        removeDiamondNotEnoughRunnable();
        stopPreview();
        VideoDataCutPicUtils.instance().destory();

        CDGiftTimeHelper.instance().clear_singlecall();

        reset();
    }

    /**
     * Clears the call fields and drops the singleton. The next getInstance therefore starts with
     * defaults, while this object keeps its listener, controlTime, isfree, lastOrderId and
     * videoRate.
     */
    public void reset() {
        category = 0;
        callPrice = 0;
        profit = 0;
        feesRatio = 0;
        preId = 0;
        follow = 0;
        targetUid = null;
        callType = "";
        isCaller = false;
        instance = null;
        isOtherInRoom = false;
        targetRichLevel = -1;
        CallSendGiftCalculateTimeUtils.instance().reset();
        CallGiftSenderHelper.instance().reset();
    }

    public void removeDiamondNotEnoughRunnable() {
        YzApplication.commonHandler.removeCallbacks(DiamondNotEnoughToPayRunnable);
    }

    /**
     * Cancels the repeating charge, a pending retry and the frame-upload loop together. The
     * diamond-shortage runnable is cancelled separately.
     */
    public void removeCallConsumeRunnable() {
        YzApplication.commonHandler.removeCallbacks(callConsumeRunnable);
        YzApplication.commonHandler.removeCallbacks(callConsumeDelayRunnable);
        YzApplication.commonHandler.removeCallbacks(UploadPicRunable);
    }

    private Runnable RecommandToAddFriendRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads toZoneId when it runs, so a setToZoneId made during the two-second delay
            // changes which user the prompt shows.
            RecommandToAddFriendOfAnchorDialogActivity.start(YzApplication.context, toZoneId);
        }
    };


    /**
     * Engine callbacks, registered by the constructor. Each one updates local state where needed,
     * then forwards to the screen listener.
     */
    private SingleCallStateCallBackListener singleCallStateCallBackListener = new SingleCallStateCallBackListener() {
        @Override
        public void onError(int err) {
            // Error codes not listed here are ignored. Most listed cases end the call through
            // CallUtils with 102, clear the calling flag and post a finish event, and some also
            // show a permission toast.
            switch (err) {
                // 异常处理
                case 12: {
                    // Only a toast and a log. The call keeps going.
                    YzToastUtils.show(ResourceUtils.getString(R.string.please_do_not_click_frequently));
                    LogUtils.debug("devlog ----> ERR_TOO_OFTEN");
                }
                break;
                case 101: {
                    LogUtils.debug("devlog ----> ERR_INVALID_APP_ID");
                    CallUtils.endCallByPermission(102);
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 102: {
                    LogUtils.debug("devlog ----> ERR_INVALID_CHANNEL_NAME");
                    CallUtils.endCallByPermission(102);
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 1002: {
                    LogUtils.debug("devlog ----> ERR_START_CALL");
                    YzToastUtils.show(ResourceUtils.getString(R.string.turn_on_audio_fail));
                    CallUtils.endCallByPermission(102);
                    LogUtils.debug("devlog -----> " + ResourceUtils.getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 1003: {
                    LogUtils.debug("devlog ----> ERR_START_CAMERA");
                    YzToastUtils.show(ResourceUtils.getString(R.string.please_ensure_that_the_camera_permissions_have_been_opened));
                    CallUtils.endCallByPermission(102);
                    LogUtils.debug("devlog -----> " + ResourceUtils.getString(R.string.please_ensure_that_the_camera_permissions_have_been_opened));
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 1018: {
                    LogUtils.debug("devlog ----> ERR_ADM_RECORD_AUDIO_FAILED");
                    YzToastUtils.show(ResourceUtils.getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    CallUtils.endCallByPermission(102);
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 1027: {
                    LogUtils.debug("devlog ----> ERR_VOICE_PERMISSION");
                    YzToastUtils.show(ResourceUtils.getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    CallUtils.endCallByPermission(102);
                    LogUtils.debug("devlog -----> " + ResourceUtils.getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 1108: {
                    LogUtils.debug("devlog ----> ERR_VOICE_STOP");
                    YzToastUtils.show(ResourceUtils.getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    CallUtils.endCallByPermission(102);
                    LogUtils.debug("devlog -----> " + ResourceUtils.getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 1501: {
                    LogUtils.debug("devlog ----> ERR_VDM_CAMERA_NOT_AUTHORIZED");
                    YzToastUtils.show(ResourceUtils.getString(R.string.please_ensure_that_the_camera_permissions_have_been_opened));
                    CallUtils.endCallByPermission(102);
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                }
                break;
                case 17: {
                    LogUtils.debug("devlog ----> ERR_JOIN_CHANNEL_REJECTED");
                    // The receiver also leaves the engine channel directly, bypassing
                    // leaveChannel, so this path sends no end-call report.
                    if (listener != null) listener.joinChannelFail();
                    if (!isCaller) {
                        SingleCallUtils.instance().leaveChannel();
                    }
                }
                break;
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            if (listener != null) {
                listener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
            // Only a receiver with a nonzero control time uploads frames. Removing the runnable
            // first keeps repeated first-frame callbacks from starting a second loop.
            if (!isCaller && !needControlCall()) {
                if (controlTime < 5) {//控制最短上传图片为5秒钟后
                    controlTime = 5;
                }
                UPLOADPICTIME = controlTime * 1000;
                YzApplication.commonHandler.removeCallbacks(UploadPicRunable);
                YzApplication.commonHandler.postDelayed(UploadPicRunable, UPLOADPICTIME);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtils.debug("其他用户离开频道回调");
            // Billing and uploads stop as soon as the other side goes offline.
            removeCallConsumeRunnable();
            if (listener != null) {
                listener.onUserOffline(uid, reason);
            } else {
                LogUtils.debug("devlog------>onUserOffline");
                YzToastUtils.show(ResourceUtils.getString(R.string.endcall_by_other));
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.debug("加入频道回调");
            channelState = true;
            CallService.serviceState = 1;
            if (listener != null) {
                listener.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            YzToastUtils.show(ResourceUtils.getString(R.string.reconnect_suucess));
            if (listener != null) listener.reConnectNetWork();
        }

        @Override
        public void onLeaveChannel() {
            LogUtils.debug("退出频道回调");
            // Posted on every leave, whether or not a screen is listening.
            EventBus.get().post(new CallComingEvent(1));
            if (listener != null) {
                listener.onLeaveChannel();
            } else {
                YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));
                MessageRecevieUtil.getInstance().setCalling(false);
            }

            channelState = false;
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // Read later by leaveChannel to decide whether to show the add-friend prompt.
            isOtherInRoom = true;
            if (isCaller) {//若为拨打方
                // The first charge goes out when the other side joins. Only paid calls then start
                // the 60-second loop, so a free call makes this single request.
                requestCallConsume();
                if (isMoneyCall()) {
                    YzApplication.commonHandler.postDelayed(callConsumeRunnable, MAKE_CALL_TIMEOUT);
                }
            }
            if (listener != null) listener.onUserJoined(uid, elapsed);
        }


        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            if (listener != null) listener.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onConnectionInterrupted() {
            LogUtils.debug("devlog------>onConnectionInterrupted");
            if (listener != null) {
                listener.badNetWorkWarn();
            }
        }

        @Override
        public void onConnectionLost() {
            LogUtils.debug("devlog------>onConnectionLost");
            removeCallConsumeRunnable();
            if (listener != null) {
                // A lost connection is reported to the screen with end type 102.
                listener.targetHangUpCallByInnormal(102);
            } else {
                YzToastUtils.show(ResourceUtils.getString(R.string.bad_network_to_endcall));
            }
        }
    };

    /**
     * Billing loop. It reposts itself before charging, so the cycle continues even if the request
     * throws, and only removeCallConsumeRunnable stops it. A join at t=0 gives charges at 0, 60,
     * 120 seconds and so on.
     */
    private Runnable callConsumeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.debug("发起扣款");
            YzApplication.commonHandler.postDelayed(callConsumeRunnable, MAKE_CALL_TIMEOUT);
            // The call ends when targetUid has been cleared by reset, because no billing request
            // should go out for a call that no longer exists.
            String s = targetUid;
            if (targetUid != null) {
                try {
                    requestCallConsume();
                } catch (Exception e) {
                    LogUtils.debug("devlog----->callConsumeRunnable:--" + e.toString());
                    endCallByError(listener, false);
                }
            } else {
                endCallByError(listener, false);
            }
        }
    };


    /**
     * One-shot retry posted by a failed billing request. Unlike the loop it does not repost
     * itself.
     */
    private Runnable callConsumeDelayRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.debug("发起扣款");
            if (targetUid != null) {
                requestCallConsume();
            } else {
                endCallByError(listener, false);
            }
        }
    };

    public void requestCallConsume() {
        LogUtils.debug("devlog:requestCallConsume" + i);
        // Sends the charge request and reacts to the response code on the UI side. Each code below
        // resets the failure counter, except when the bean is null.
        HttpUtils.requestCallConsume_v2().
                subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCallConsumeBean>() {
                    @Override
                    public void onSuccess(RespCallConsumeBean bean) {
                        // A null response is ignored, and the failure counter is not reset.
                        if (bean == null) return;
                        switch (bean.code) {
                            case -3005:
                                i = 0;
                                LogUtils.debug("devlog:CODE_PREID_NOT_EXIST" + i);
                                LogUtils.debug("订单已不存在");
                                // This code ends the call, and so do -3003, -3006 and any unlisted
                                // code.
                                endCallByError(listener, false);
                                break;
                            case -3004:
                                i = 0;
                                LogUtils.debug("devlog:CODE_HAS_BEEN_PAY" + i);
                                // Already charged for this period, so the call continues with
                                // nothing more to do.
                                LogUtils.debug("已经扣过款，不需要再扣款");
                                break;
                            case -3003:
                                i = 0;
                                LogUtils.debug("devlog:CODE_OVER_TIME_BY_PAY" + i);
                                endCallByError(listener, false);
                                break;
                            case -3006:
                                i = 0;
                                LogUtils.debug("通话已结束");
                                LogUtils.debug("devlog:CODE_CALL_IS_ALREADY_END" + i);
                                endCallByError(listener, false);
                                break;
                            case -100:
                                i = 0;
                                LogUtils.debug("devlog:CODE_NOT_ENOUGH_DIAMONDS" + i);
                                if (listener != null) {
                                    // Tells the screen about the diamond shortage but does not end
                                    // the call here.
                                    listener.CountDownDiamondNotEnough();
                                }
                                break;
                            case 1:
                                LogUtils.debug("devlog:CODE_SUCCESS" + i);
                                i = 0;
                                // A successful charge matters only for paid calls. The screen
                                // receives the bean, a checkPay of 0 arms the diamond warning 60
                                // seconds later, and the cached balance is updated.
                                if (isMoneyCall()) {
                                    if (listener != null) {
                                        listener.requestCallConsume(bean, category);
                                    }
                                    if (bean.getCheckPay() == 0) {
                                        YzApplication.commonHandler.postDelayed(DiamondNotEnoughToPayRunnable, MAKE_CALL_TIMEOUT);
                                    }

                                    // The diamond value from the server is cast to int before it
                                    // is stored on the current user.
                                    AccountInfoUtils.getCurrentUser().diamond = (int) bean.getDiamond();
                                    LogUtils.debug("bean.getDiamond():" + bean.getDiamond());
                                }
                                break;
                            default:
                                i = 0;
                                // Shows the server's own message before hanging up.
                                bean.toastDetail();
                                LogUtils.debug("devlog:default" + i);
                                endCallByError(listener, false);
                                break;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        LogUtils.debug("请求失败");
                        // Counts consecutive failures. Failures 1 to 3 schedule a retry 50 ms
                        // later, and the fourth shows a network toast, resets the count and ends
                        // the call. That is four attempts in total.
                        i++;
                        if (i < 4 && targetUid != null) {
                            LogUtils.debug("devlog:i:" + i);
                            YzApplication.commonHandler.postDelayed(callConsumeDelayRunnable, MAKE_CALL_DELAY);
                        } else {
                            i = 0;
                            YzToastUtils.show(ResourceUtils.getString(R.string.net_not_good));
                            endCallByError(listener, true);
                        }
                    }
                });
    }

    /**
     * Hangs up through CallUtils and reports end code 101 to the screen, or shows a stop-call
     * toast when no screen is listening.
     */
    private void endCallByError(CallConnectListener listener, boolean isFail) {
        CallUtils.hangUpVideoCallByInnormal();
        if (listener != null) {
            listener.overTimeToPay(101);
        } else {
            YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));
        }
    }

    /**
     * One-shot warning armed by a successful charge whose checkPay is 0. It tells the screen, or
     * shows a toast, and does not end the call itself.
     */
    private Runnable DiamondNotEnoughToPayRunnable = new Runnable() {
        @Override
        public void run() {
            //没钱啦，跳金钱不足界面
            if (listener != null) {
                listener.CountDownDiamondNotEnough();
            } else {
                YzToastUtils.show(ResourceUtils.getString(R.string.diamond_no_enough_to_endcall));
                LogUtils.debug("devlog -----> DiamondNotEnoughToPayRunnable+ 橙钻不足");
            }
        }
    };
    /**
     * One subscriber shared by every end-call report. Success resets the failure count, and a
     * failure resends the last stored report.
     */
    private HttpRxCallbackSubscriber<BaseBean> httpRxCallbackSubscriber = new HttpRxCallbackSubscriber<BaseBean>() {
        @Override
        public void onSuccess(BaseBean bean) {
            endCallTime = 0;
            if (bean == null) return;
            switch (bean.code) {
                case 1:
                    LogUtils.debug("endCall發送成功");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            YzToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
            // Three failures each trigger a resend. The fourth resets the count and gives up, so a
            // report is sent at most four times.
            endCallTime++;
            //发送4次，如果还是不行就不管了
            if (endCallTime < 4) {
                // The fields saved by the most recent endCall are resent, so a newer endCall
                // changes what a retry sends.
                endCall(uid_endCall, toUid_endCall, category_endCall, endtype_endCall, preid_endCall);
            } else {
                endCallTime = 0;
            }
        }
    };

    /**
     * Arguments of the latest endCall, kept so the shared subscriber can resend the same report.
     */
    long uid_endCall;
    long toUid_endCall;
    int category_endCall;
    int endtype_endCall;
    int preid_endCall;

    /**
     * Saves its arguments for a retry, then chooses the caller endpoint when the first uid is the
     * current user and the receiver endpoint otherwise. Only endtype and preid go to the server.
     */
    public void endCall(long uid, long toUid, int category, int endtype, int preid) {
        uid_endCall = uid;
        toUid_endCall = toUid;
        category_endCall = category;
        endtype_endCall = endtype;
        preid_endCall = preid;
        debugToast(endtype, preid);
        LogUtils.debug("endcall:endtype:" + endtype + ",endcalltime:" + endCallTime);

        if (uid == Long.parseLong(AccountInfoUtils.getCurrentUid())) {//呼出方
            HttpUtils.endCall_Caller(endtype, preid).subscribeHttpRequest(httpRxCallbackSubscriber);
        } else {          //接收方
            HttpUtils.endCall_Receiver(endtype, preid).subscribeHttpRequest(httpRxCallbackSubscriber);
        }
    }

    public void debugToast(int endtype, int preId) {

    }

    /**
     * Set by getInstance and nulled by reset.
     */
    private static CallHelper instance;

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public boolean isChannelState() {
        return channelState;
    }

    public void setChannelState(boolean channelState) {
        this.channelState = channelState;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public int getPreId() {
        return preId;
    }

    public void setPreId(int preId) {
        this.preId = preId;
    }

    public void setCallPrice(int callPrice) {
        this.callPrice = callPrice;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getFeesRatio() {
        return feesRatio;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public void setVideoRate(int videoRate) {
        this.videoRate = videoRate;
    }

    public void setFeesRatio(int feesRatio) {
        this.feesRatio = feesRatio;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setToZoneId(String toZoneId) {
        this.toZoneId = toZoneId;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getTargetRichLevel() {
        return targetRichLevel;
    }

    public void setTargetRichLevel(int targetRichLevel) {
        this.targetRichLevel = targetRichLevel;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public void setControlTime(int controlTime) {
        this.controlTime = controlTime;
    }

    public boolean getCallerState() {
        return isCaller;
    }

    /**
     * Local preview surface taken at the last upload. Its concrete type depends on whether a
     * beauty key is present.
     */
    private SurfaceView mSurfaceView;

    /**
     * Does nothing when there is no local surface. Otherwise it casts the surface to the beauty
     * renderer or to the simple view, according to hasBeautyKey, and asks it for an image path,
     * which arrives in callback.
     */
    public void upLoadPic() {
        if (LocalSurfaceView.instance().getSurfaceV() != null) {
            mSurfaceView = LocalSurfaceView.instance().getSurfaceV();
            if (LocalSurfaceView.instance().hasBeautyKey()) {
                ((CustomizedCameraRenderer) mSurfaceView).getUPloadImaPath(callback);
            } else {
                ((SimpleSurfaceView) mSurfaceView).getUPloadImaPath(callback);
            }
        }
    }

    public boolean isMoneyCall() {
        // With isfree at any value other than -1, the caller makes one charge request and no
        // billing loop.
        return isfree == -1;
    }

    public boolean needControlCall() {
        // True means there is no control time, so a receiver uploads no frames.
        return controlTime == 0;
    }

    //上传图片***********************************************************************
    private Runnable UploadPicRunable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each capture, so uploads repeat every UPLOADPICTIME until
            // removeCallConsumeRunnable or exit removes it.
            upLoadPic();
            YzApplication.commonHandler.postDelayed(UploadPicRunable, UPLOADPICTIME);
        }
    };

    /**
     * Receives the captured frame's path and uploads it with the current user's id and preId. The
     * work runs on an IO thread, and results are only logged, so a failed upload neither retries
     * nor affects the call.
     */
    private YzImagePathCallback callback = new YzImagePathCallback() {
        @Override
        public void getImagePath(String path) {
            //需要上传path
            HttpUtils.uploadPicFromSinglelive(Long.parseLong(AccountInfoUtils.getCurrentUid())
                    , preId
                    , upLoadPicPath(path)//图片路径
            )
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>>() {
                        @Override
                        public void onSuccess(RxProgressSubscriber.Progress<BaseBean> bean) {
                            LogUtils.debug("devlog ---> 上传成功");
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            LogUtils.debug("devlog ---> 上传失败");
                        }

                        @Override
                        public void onException(Throwable e) {
                            LogUtils.debug("devlog ---> 上传失败");
                        }
                    });
        }
    };

    //图片路径包装成上传用的数组
    private String[] upLoadPicPath(String path) {
        // The upload API takes an array of paths, so the single frame path becomes a one-element
        // array.
        String[] imageList;
        imageList = new String[1];
        imageList[0] = path;
        return imageList;
    }

    /**
     * Registers this instance's engine callbacks. A helper built after reset() re-registers its
     * own, so engine events go to the current instance.
     */
    public CallHelper() {
        //注册监听
        SingleCallUtils.instance().setSingleCallCallBackListener(singleCallStateCallBackListener);
    }

}
