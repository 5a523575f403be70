/*
 * Moves a one-to-one call through its states with a few flags: answered, set when the callee taps
 * answer; connected, set when the other user joins the channel; and ended, set once by finishCall.
 * Each state is drawn by setting the public observables the layout binds to, through
 * showCallerWaiting, showCalleeRinging, showConnecting, showConnected and showMode. CallHelper's
 * listener callbacks and bus events move the call on or end it, and each ending path goes through
 * finishCall, whose ended check makes any later end do nothing. A main-thread Handler carries the
 * no-answer timeout and the gift bar hiding, and finishCall empties it.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentSingleChatCallBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.eventbus.CallDisConnectEvent;
import com.ixnetor.community.entity.eventbus.CallGiftRecevieEvent;
import com.ixnetor.community.entity.eventbus.CallIncomeEvent;
import com.ixnetor.community.entity.eventbus.FinishFragmentEvent;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallGiftSenderHelper;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.beauty.SimpleSurfaceView;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;
import com.ixnetor.community.ui.biz.chat.model.CallModel;
import com.ixnetor.community.ui.biz.chat.presenter.CallPresenter;
import com.ixnetor.community.ui.biz.chat.proxy.LocalSurfaceView;
import com.ixnetor.community.ui.biz.chat.proxy.SingleCallUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.MessageDataBeanUtils;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;
import com.ixnetor.community.ui.biz.live.widget.RoomUserInformationCarDialog;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleChatFloatViewUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;

import java.io.File;

/**
 * The screen of a one-to-one voice or video call (arguments CallService.EXTRA_*): the caller waits
 * for the answer (60 s), the callee answers or refuses; in the call the time runs, the caller pays
 * by the minute (CallHelper) and sends gifts, the callee sees the income; both can mute, use the
 * speaker, switch the camera or turn the call into a voice call, and hang up. Every way a call
 * ends writes its record into the chat and closes the screen.
 */
public class SingleChatCallFragment extends YzBaseFragment<FragmentSingleChatCallBinding, CallModel, CallPresenter>
        implements CallContract.View, CallHelper.CallConnectListener {

    /** How long the caller waits for an answer. */
    public static final long RING_TIMEOUT = 60 * 1000;
    /** How long the screen waits, diamonds short, before it ends the call. */
    public static final long DIAMOND_COUNT_DOWN = 60 * 1000;
    /**
     * How long a gift banner stays, in milliseconds; each new gift restarts this wait.
     */
    private static final long GIFT_SHOW_TIME = 3000;

    /** Why a call ended, as the server is told. */
    public static final int END_HANG_UP = 100;
    public static final int END_NOT_PAID = 101;
    public static final int END_ERROR = 102;
    public static final int END_CANCEL = 105;
    public static final int END_REFUSE = 106;
    public static final int END_NO_ANSWER = 107;
    /**
     * Passed as the end type when onUserOffline reports that the other user left.
     */
    public static final int END_BY_OTHER = 1000;

    /**
     * State the layout reads through setViewModel(this); setting one changes the screen.
     */
    public final CustomObservableInt ofBottomBtnByVideoContainerVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofProgressVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofWaitbarVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofTakeCareAboutVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofAnchorFaceViewVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofProfitVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofMinUserIconContainerVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofGiftVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableField<String> ofCallstateText = new CustomObservableField<>("");
    public final CustomObservableInt ofBottomBtnByVoiceContainerVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallPreContainerByCallerVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallNetWorkUnAbleVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableBoolean ofCancleClickable = new CustomObservableBoolean(false);
    public final CustomObservableBoolean ofChangeCallTpyeClickable = new CustomObservableBoolean(false);
    public final CustomObservableField<String> ofGiftNumText = new CustomObservableField<>("");
    public final CustomObservableInt ofChangeVideoModeVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallConnectingVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableBoolean ofAnswerClickable = new CustomObservableBoolean(false);
    public final CustomObservableInt ofUserFromWaitingVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallTimeVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofEndCallVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableBoolean ofRejectClickable = new CustomObservableBoolean(false);
    public final CustomObservableInt ofbackgroundVisible = new CustomObservableInt(View.VISIBLE);
    public final CustomObservableInt ofToUserWaitingCallVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableBoolean ofChangeCameraClickable = new CustomObservableBoolean(false);
    public final CustomObservableBoolean ofIconFaceClicalbe = new CustomObservableBoolean(false);
    public final CustomObservableInt ofCallPreContainerByReceverVisible = new CustomObservableInt(View.GONE);

    /**
     * Main-looper handler for the no-answer timeout, the gift hide and the finish posted when the
     * call is already gone; finishCall removes everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String targetUid;
    private boolean isCaller;
    private boolean video;
    /**
     * answered: the callee tapped answer; connected: the other user joined; ended: finishCall ran,
     * or there was no call when the screen came up. The hang-up, answer, switch and callback paths
     * check ended so a call is ended once.
     */
    private boolean answered;
    private boolean connected;
    private boolean ended;
    private boolean muted;
    private boolean handsFree;
    /**
     * The other user's uid from onUserJoined, kept so a switch back to video can attach their
     * stream; 0 until they join.
     */
    private int remoteUid;
    /**
     * Made once by CallHelper and reused; stopVideo drops it, so the next video makes a new one.
     */
    private SurfaceView remoteView;
    private Ringtone ringtone;
    private String targetName;
    private String targetFace;

    /**
     * Posted only for the caller; runs after RING_TIMEOUT unless onUserJoined or finishCall
     * removed it first, and checks connected again before cancelling.
     */
    private final Runnable noAnswer = new Runnable() {
        @Override
        public void run() {
            if (!connected) {
                CallUtils.cancleCall(2, END_NO_ANSWER);
                finishCall(0, R.string.call_no_answer, getString(R.string.call_record_no_answer), false);
            }
        }
    };

    /**
     * Clears the network warning; the connecting hint is hidden too only when the call is
     * connected, otherwise it keeps its value.
     */
    private final Runnable hideNetworkWarn = new Runnable() {
        @Override
        public void run() {
            ofCallNetWorkUnAbleVisible.set(View.GONE);
            ofCallConnectingVisible.set(connected ? View.GONE : ofCallConnectingVisible.get());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_chat_call;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Bundle args = getArguments();
        // Missing arguments give no uid, the callee role and a voice call; only the exact string
        // video selects video.
        targetUid = args == null ? null : args.getString(CallService.EXTRA_UID);
        isCaller = args != null && args.getBoolean(CallService.EXTRA_IS_CALLER);
        video = args != null && "video".equals(args.getString(CallService.EXTRA_CALL_TYPE));
        binding.setViewModel(this);
        if (CallService.getCallTypeState() == 0 || targetUid == null) {
            // the call ended before its screen came up
            ended = true;
            // finish is posted rather than called inside initView; ended is already set so
            // onDestroy does not try to cancel or refuse the absent call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return;
        }
        // CallHelper learns the call from CallService here, so both tell the same
        CallHelper helper = CallHelper.getInstance();
        // Video is passed as 2 and voice as 1, with the price CallService holds.
        helper.setCallInfo(video ? 2 : 1, targetUid, isCaller, CallService.getCallPrice());
        helper.setCallType(video ? "video" : "voice");
        // From here CallHelper reports channel events to this fragment until finishCall sets the
        // listener back to null.
        helper.setListener(this);
        MessageDataBeanUtils.useCallCmdExtras();
        // Registered only after the early return and unregistered in finishCall.
        registerEventBus();
        showTarget();
        if (isCaller) {
            if (video) {
                startLocalVideo();
            }
            showCallerWaiting();
            // The caller sends the invite command, whose code differs for video and voice, then
            // joins the channel with its own uid.
            CallUtils.sendCmdMessage(video ? 12 : 11, targetUid);
            helper.joinChannel(null, CallUtils.getChannelName(), "Extra Optional Data", myUid());
            // Arms the no-answer timeout; onUserJoined removes it.
            handler.postDelayed(noAnswer, RING_TIMEOUT);
        } else {
            showCalleeRinging();
            // The callee rings until answerCall, onUserJoined or finishCall stops it.
            startRing();
        }
    }

    private static int myUid() {
        // A uid that does not parse as a number becomes 0.
        return StringUtils.toInt(AccountInfoUtils.getCurrentUid(), 0);
    }

    /**
     * Name and face of the other user: from the invite or my call, else from my friends.
     */
    private void showTarget() {
        // CallHelper's name and face win; a known friend fills only the empty ones, and the uid
        // itself is the last choice for the name. No nickname from CallHelper and a known friend:
        // the friend's display name is shown.
        targetName = CallHelper.getInstance().getNickName();
        targetFace = CallHelper.getInstance().getIcon();
        Friend friend = FriendManager.getInstance().getFriendByUid(targetUid);
        if (friend != null) {
            if (StringUtils.isEmpty(targetName)) {
                targetName = friend.getDisplayName();
            }
            if (StringUtils.isEmpty(targetFace)) {
                targetFace = friend.face;
            }
        }
        if (StringUtils.isEmpty(targetName)) {
            targetName = targetUid;
        }
        binding.YzUserName.setText(targetName);
        binding.YzUserMidName.setText(targetName);
        ((TextView) binding.anchorView.findViewById(R.id.tv_call_anchor_name)).setText(targetName);
        ImageLoaderHelper.getInstance().showSmallImage(targetFace, binding.YzUserIcon);
        ImageLoaderHelper.getInstance().showSmallImage(targetFace, binding.YzUserMidIcon);
        ImageLoaderHelper.getInstance().showSmallImage(targetFace, binding.YzUserIconBg);
        ImageLoaderHelper.getInstance().showSmallImage(targetFace, (YzImageView) binding.anchorView.findViewById(R.id.iv_call_anchor_face));
        if (!CallHelper.getInstance().isMoneyCall()) {
            binding.callPrice.setText(R.string.call_price_free);
        } else {
            binding.callPrice.setText(getString(R.string.call_price, CallService.getCallPrice()));
        }
        // Income starts at 0; onReceiveNotifyMsg replaces the text later.
        binding.profit.setText(getString(R.string.call_profit, 0));
    }

    // ---------------------------------------------------------------- states

    private void showCallerWaiting() {
        // In a video call the local preview fills the screen, so the background is hidden; the
        // paid-call hint shows only for money calls.
        ofbackgroundVisible.set(video ? View.GONE : View.VISIBLE);
        ofUserFromWaitingVisible.set(View.VISIBLE);
        binding.tvTipsInfo.setText(video ? R.string.call_tips_video_caller : R.string.call_tips_voice_caller);
        ofToUserWaitingCallVisible.set(CallHelper.getInstance().isMoneyCall() ? View.VISIBLE : View.GONE);
        ofCallPreContainerByCallerVisible.set(View.VISIBLE);
        ofCancleClickable.set(true);
        ofCallstateText.set(getString(R.string.call_state_calling));
        ofWaitbarVisible.set(View.VISIBLE);
    }

    private void showCalleeRinging() {
        ofbackgroundVisible.set(View.VISIBLE);
        ofUserFromWaitingVisible.set(View.VISIBLE);
        binding.tvTipsInfo.setText(video ? R.string.call_tips_video_callee : R.string.call_tips_voice_callee);
        ofCallPreContainerByReceverVisible.set(View.VISIBLE);
        ofAnswerClickable.set(true);
        ofRejectClickable.set(true);
    }

    /**
     * The callee's state between tapping answer and the other side joining: answer and refuse are
     * locked and the hang-up button is shown.
     */
    private void showConnecting() {
        ofCallPreContainerByReceverVisible.set(View.GONE);
        ofAnswerClickable.set(false);
        ofRejectClickable.set(false);
        ofCallNetWorkUnAbleVisible.set(View.GONE);
        ofCallConnectingVisible.set(View.VISIBLE);
        ofEndCallVisible.set(View.VISIBLE);
    }

    /**
     * Runs once, from the first onUserJoined: clears the waiting widgets of both roles, then shows
     * the time, the gift button for the caller or the income for the callee, and the follow button
     * for a caller when CallHelper's follow value is 0.
     */
    private void showConnected() {
        ofUserFromWaitingVisible.set(View.GONE);
        ofToUserWaitingCallVisible.set(View.GONE);
        ofCallPreContainerByCallerVisible.set(View.GONE);
        ofCallPreContainerByReceverVisible.set(View.GONE);
        ofCancleClickable.set(false);
        ofAnswerClickable.set(false);
        ofRejectClickable.set(false);
        ofCallConnectingVisible.set(View.GONE);
        ofWaitbarVisible.set(View.GONE);
        ofCallstateText.set("");
        ofEndCallVisible.set(View.VISIBLE);
        ofCallTimeVisible.set(View.VISIBLE);
        ofGiftVisible.set(isCaller ? View.VISIBLE : View.GONE);
        ofProfitVisible.set(isCaller ? View.GONE : View.VISIBLE);
        ofTakeCareAboutVisible.set(isCaller && CallHelper.getInstance().getFollow() == 0 ? View.VISIBLE : View.GONE);
        ofChangeCallTpyeClickable.set(true);
        showMode();
    }

    /**
     * The parts of a connected call that differ between voice and video.
     */
    private void showMode() {
        ofbackgroundVisible.set(video ? View.GONE : View.VISIBLE);
        ofMinUserIconContainerVisible.set(video ? View.GONE : View.VISIBLE);
        ofIconFaceClicalbe.set(!video);
        ofAnchorFaceViewVisible.set(video ? View.VISIBLE : View.GONE);
        ofBottomBtnByVideoContainerVisible.set(video ? View.VISIBLE : View.GONE);
        ofChangeCameraClickable.set(video);
        ofBottomBtnByVoiceContainerVisible.set(video ? View.GONE : View.VISIBLE);
        // a voice call stays a voice call (only video turns into voice)
        ofChangeVideoModeVisible.set(View.GONE);
    }

    // ---------------------------------------------------------------- video

    private void startLocalVideo() {
        // The local preview is made at full screen size in the big container and moves to the
        // small one once remote video arrives; the profile, the local view and then the preview
        // are set up in that order.
        Context context = getContext();
        SurfaceView local = LocalSurfaceView.instance().create(context, ScreenUtils.getScreenWidth(context),
                ScreenUtils.getScreenHeight(context));
        placeIn(local, binding.LayoutEmcsurfaceviewContainer);
        CallHelper helper = CallHelper.getInstance();
        helper.setupVideoProfile(false);
        helper.setupLocalVideo(local, myUid());
        helper.startPreview();
    }

    /**
     * A SurfaceView can have only one parent, so it is taken out of any current one before being
     * added to fill the container.
     */
    private void placeIn(SurfaceView view, RelativeLayout container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The other side's video: big; my preview moves to the small window.
     */
    private void showRemoteVideo(int uid) {
        // The renderer is made once and reused when remote video is shown again.
        if (remoteView == null) {
            remoteView = CallHelper.getInstance().createRendererView(getContext());
        }
        CallHelper.getInstance().setupRemoteVideo(remoteView, uid);
        SurfaceView local = LocalSurfaceView.instance().getSurfaceV();
        if (local != null) {
            // A SimpleSurfaceView is told the small container's size before it moves there.
            if (local instanceof SimpleSurfaceView) {
                RelativeLayout.LayoutParams small = (RelativeLayout.LayoutParams) binding.LayoutEmcsurfaceviewSmallContainer.getLayoutParams();
                ((SimpleSurfaceView) local).setSurfaceWidthAndHeight(small.width, small.height);
            }
            // Puts the local preview above the remote surface, which is also a SurfaceView, so the
            // small window is drawn on top.
            local.setZOrderMediaOverlay(true);
            placeIn(local, binding.LayoutEmcsurfaceviewSmallContainer);
        }
        placeIn(remoteView, binding.LayoutEmcsurfaceviewContainer);
    }

    private void stopVideo() {
        // Releases the local preview; the remote view is detached and forgotten.
        LocalSurfaceView.instance().release();
        if (remoteView != null && remoteView.getParent() instanceof ViewGroup) {
            ((ViewGroup) remoteView.getParent()).removeView(remoteView);
        }
        remoteView = null;
    }

    /**
     * The call goes on as a voice call (tell: I asked for it, the other side is told).
     */
    private void switchToVoice(boolean tell) {
        // Already voice or after the end nothing happens, so a repeated request or a late command
        // from the other side changes nothing.
        if (!video || ended) {
            return;
        }
        // tell is true for the user's own tap through changeVoiceCall and false when the other
        // side's command arrived through videoChangeToVoice, so that command is not sent back.
        if (tell) {
            CallUtils.sendCmdMessage(19, targetUid);
        }
        video = false;
        // CallService, CallHelper and the engine are all switched, and the previews stopped, so
        // each part treats the call as voice from now on.
        CallService.setCallType("voice");
        CallHelper.getInstance().setCallType("voice");
        SingleCallUtils.instance().disableVideo();
        CallHelper.getInstance().stopPreview();
        stopVideo();
        // Before the call connects only the background is restored; showConnected draws the rest
        // later from video.
        if (connected) {
            showMode();
        } else {
            ofbackgroundVisible.set(View.VISIBLE);
        }
        SingleChatFloatViewUtils.getInstance().showVideoWindow(false);
        YzToastUtils.show(R.string.call_changed_to_voice);
    }

    /**
     * The call goes on as a video call (tell: I asked for it, the other side is told).
     */
    private void switchToVideo(boolean tell) {
        if (video || ended) {
            return;
        }
        if (tell) {
            CallUtils.sendCmdMessage(18, targetUid);
        }
        video = true;
        CallService.setCallType("video");
        CallHelper.getInstance().setCallType("video");
        startLocalVideo();
        // Before the call connects only the local preview starts; once connected the mode is
        // redrawn and the remote stream attached if its uid is known.
        if (connected) {
            showMode();
            if (remoteUid != 0) {
                showRemoteVideo(remoteUid);
            }
        }
        YzToastUtils.show(R.string.call_changed_to_video);
    }

    // ---------------------------------------------------------------- ring

    private void startRing() {
        Context context = getContext();
        // Plays the device's default ringtone; getRingtone can return null, and then there is no
        // ring.
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    private void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
            // Cleared so a later stopRing from another ending path does nothing.
            ringtone = null;
        }
    }

    // ---------------------------------------------------------------- the binding's actions

    /**
     * Hangs up: a connected call ends, a call not answered yet is cancelled (caller) or refused
     * (callee).
     */
    public void hangUpVideoCall() {
        if (ended) {
            return;
        }
        if (connected) {
            // The length is read before anything else so the timer's text is taken first and
            // handed to finishCall.
            String length = binding.callTime.getTimeText();
            CallUtils.hangUpVideoCall(END_HANG_UP);
            finishCall(0, 0, getString(R.string.call_record_length), false, length);
        } else if (isCaller) {
            CallUtils.cancleCall(1, END_CANCEL);
            finishCall(0, 0, getString(R.string.call_record_cancel), false);
        } else if (answered) {
            CallUtils.hangUpVideoCall(END_CANCEL);
            finishCall(0, 0, getString(R.string.call_record_failed), false);
        } else {
            refuseCall();
        }
    }

    public void refuseCall() {
        // A caller cannot refuse; a callee's refusal leaves the channel with END_REFUSE and is
        // written as refused.
        if (ended || isCaller) {
            return;
        }
        ofRejectClickable.set(false);
        ofAnswerClickable.set(false);
        CallUtils.refuseCall(targetUid);
        finishCall(END_REFUSE, 0, getString(R.string.chat_call_state_refuse), true);
    }

    public void answerCall() {
        // answered turns repeated taps into no-ops; the ring stops and the connecting state shows
        // before the answer is sent, and for video the local preview starts first.
        if (ended || isCaller || answered) {
            return;
        }
        answered = true;
        stopRing();
        showConnecting();
        if (video) {
            startLocalVideo();
        }
        CallUtils.answerCall();
    }

    /**
     * Video turns into voice; a voice call (where offered) into video.
     */
    public void changeVoiceCall() {
        // Allowed only in a connected call; the direction depends on the current mode, and the
        // other side is told.
        if (!connected || ended) {
            return;
        }
        if (video) {
            switchToVoice(true);
        } else {
            switchToVideo(true);
        }
    }

    public void changeCamera() {
        SurfaceView local = LocalSurfaceView.instance().getSurfaceV();
        // Both are switched: the preview view when it is a SimpleSurfaceView, and the engine
        // through SingleCallUtils.
        if (local instanceof SimpleSurfaceView) {
            ((SimpleSurfaceView) local).switchCamera();
        }
        SingleCallUtils.instance().switchCamera();
    }

    public void toBeQuiet() {
        // A toggle: each tap flips muted and passes it to the engine; the button is dimmed while
        // muted.
        muted = !muted;
        CallHelper.getInstance().muteLocalAudioStream(muted);
        binding.btnQuietVoice.setSelected(muted);
        binding.btnQuietVoice.setAlpha(muted ? 0.5f : 1f);
        YzToastUtils.show(muted ? R.string.call_quiet_on : R.string.call_quiet_off);
    }

    public void handsFree() {
        handsFree = !handsFree;
        // The speaker is set through SingleCallUtils and through the system AudioManager; a null
        // AudioManager only skips the second.
        SingleCallUtils.instance().setEnableSpeakerphone(handsFree);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(handsFree);
        }
        binding.btnHandsFreeVoice.setSelected(handsFree);
        binding.btnHandsFreeVoice.setAlpha(handsFree ? 0.5f : 1f);
        YzToastUtils.show(handsFree ? R.string.call_hands_free_on : R.string.call_hands_free_off);
    }

    public void careAboutTargetUser() {
        presenter.careAbout(targetUid);
    }

    /**
     * The gift panel (the caller gives to the callee).
     */
    public void showGiftDialog() {
        ChatGiftRechargeDialog dialog = new ChatGiftRechargeDialog(this, 3);
        Friend friend = FriendManager.getInstance().getFriendByUid(targetUid);
        // The target is the other user's numeric uid, 0 if it is not a number, CallHelper's preId
        // as text, the shown name, and the friend's sex or 0 when not a friend.
        dialog.setGiftTarget(new ChatGiftRechargeDialog.GiftTarget(StringUtils.toInt(targetUid, 0),
                String.valueOf(CallHelper.getInstance().getPreId()), targetName, friend == null ? 0 : friend.sex));
        dialog.setOnSendGiftListener(new ChatGiftRechargeDialog.OnSendGiftListener() {
            @Override
            public void onSendGift(ChatGiftRechargeDialog.GiftTarget giftTarget, ResourceGiftBean gift, int cout, boolean likeButton) {
                // A count below 1 is treated as 1; the helper returns the combo number shown on
                // the bar.
                int combo = CallGiftSenderHelper.instance().onGiftSent(gift, Math.max(1, cout));
                showGiftBar(gift, true, combo);
            }

            @Override
            public void onSendGiftFail(int code) {
            }
        });
        dialog.show();
    }

    public void showCallEndDialog() {
        final CustomDialog dialog = new CustomDialog(R.layout.dialog_call_two_button, getContext(), R.style.style_call_dialog);
        ((TextView) dialog.findViewById(R.id.tv_call_dialog_content)).setText(R.string.call_end_confirm);
        TextView left = (TextView) dialog.findViewById(R.id.tv_call_dialog_left);
        left.setText(R.string.call_dialog_cancel);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(DialogID.WHILE_CALLING_DIALOG);
            }
        });
        TextView right = (TextView) dialog.findViewById(R.id.tv_call_dialog_right);
        right.setText(R.string.call_end);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before hanging up, which finishes the screen.
                cancelDialog(DialogID.WHILE_CALLING_DIALOG);
                hangUpVideoCall();
            }
        });
        showDialog(dialog, DialogID.WHILE_CALLING_DIALOG);
    }

    public void showUserZoomInfoDialog() {
        presenter.showUserCard(targetUid);
    }

    @Override
    public boolean onBackPressed() {
        // Back never leaves directly: during a call it asks first, and after the end it is just
        // consumed.
        if (!ended) {
            showCallEndDialog();
        }
        return true;
    }

    // ---------------------------------------------------------------- the end of a call

    private void finishCall(int leaveEndtype, int tip, String record, boolean leave) {
        // The length comes from the timer only when connected; otherwise it is empty.
        finishCall(leaveEndtype, tip, record, leave, connected ? binding.callTime.getTimeText() : "");
    }

    /**
     * Ends the call once: writes its record (record text, its length), leaves the channel with
     * leaveEndtype when leave is set (else the caller did it already), clears the call, shows the
     * tip and closes the screen.
     */
    private void finishCall(int leaveEndtype, int tip, String record, boolean leave, String length) {
        // The first call ends the call; later callbacks, bus events or the timeout find ended set
        // and do nothing.
        if (ended) {
            return;
        }
        ended = true;
        // Drops the pending no-answer timeout and gift hide so neither runs after the end.
        handler.removeCallbacksAndMessages(null);
        stopRing();
        binding.callTime.stopCount();
        binding.YzProgressview.cancel();
        CallHelper helper = CallHelper.getInstance();
        // A null record skips the chat entry, as for an unconnected leave or disconnect and a
        // finish from outside.
        if (record != null) {
            CallUtils.createCallItem(targetUid, record, length, isCaller);
        }
        if (leave) {
            helper.leaveChannel(leaveEndtype);
        }
        // After this CallHelper has no listener left to call on this fragment.
        helper.setListener(null);
        MessageRecevieUtil.getInstance().setCalling(false);
        stopVideo();
        SingleChatFloatViewUtils.getInstance().hide();
        helper.exit();
        // Bus events stop here, so a late disconnect or finish event does not end the call again.
        unregisterEventBus();
        if (tip != 0) {
            YzToastUtils.show(tip);
        }
        // Skips finish when the activity is already finishing, for example when this runs from
        // onDestroy.
        if (getActivity() != null && !getActivity().isFinishing()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back on screen, the floating call window is hidden.
        SingleChatFloatViewUtils.getInstance().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen in a live call shows a floating window in video or voice form; not
        // when the activity is finishing, since onDestroy then ends the call.
        if (connected && !ended && getActivity() != null && !getActivity().isFinishing()) {
            SingleChatFloatViewUtils.getInstance().show(getContext(), video);
        }
    }

    @Override
    public void onDestroy() {
        if (!ended && targetUid != null) {
            // the screen went away during the call: the call ends with it
            if (connected) {
                CallUtils.hangUpVideoCall(END_HANG_UP);
                finishCall(0, 0, getString(R.string.call_record_length), false);
            } else if (isCaller) {
                CallUtils.cancleCall(1, END_CANCEL);
                finishCall(0, 0, getString(R.string.call_record_cancel), false);
            } else {
                CallUtils.refuseCall(targetUid);
                finishCall(END_REFUSE, 0, getString(R.string.chat_call_state_refuse), true);
            }
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- events of the call (CallHelper)

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (video) {
            CallHelper.getInstance().startPreview();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (ended) {
            return;
        }
        // remoteUid follows every join, but the connect steps run once: the timeout is dropped,
        // the ring stops, the connected view shows and the timer starts.
        remoteUid = uid;
        if (!connected) {
            connected = true;
            handler.removeCallbacks(noAnswer);
            stopRing();
            showConnected();
            binding.callTime.startCount();
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Remote video is shown only in video mode; otherwise remoteUid keeps the uid for a later
        // switch.
        if (video && !ended) {
            showRemoteVideo(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // The record has the timer's text when connected, or an empty length otherwise.
        finishCall(END_BY_OTHER, R.string.endcall_by_other, getString(R.string.call_record_length), true);
    }

    @Override
    public void onLeaveChannel() {
        // Only a leave not begun by finishCall arrives with ended false; a record is written only
        // if the call had connected.
        if (!ended) {
            finishCall(0, R.string.stop_call, connected ? getString(R.string.call_record_length) : null, false);
        }
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        // In video mode a peer turning video off hides the remote view; any other case shows it
        // again.
        if (video && !enabled && remoteView != null) {
            remoteView.setVisibility(View.GONE);
        } else if (remoteView != null) {
            remoteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reConnectNetWork() {
        handler.removeCallbacks(hideNetworkWarn);
        hideNetworkWarn.run();
    }

    @Override
    public void badNetWorkWarn() {
        // Both hints stay until reConnectNetWork clears them.
        ofCallConnectingVisible.set(View.VISIBLE);
        ofCallNetWorkUnAbleVisible.set(View.VISIBLE);
    }

    @Override
    public void joinChannelFail() {
        CallUtils.hangUpVideoCallByInnormal();
        finishCall(END_ERROR, R.string.call_join_fail, getString(R.string.call_record_failed), true);
    }

    @Override
    public void livingToCancleCall(int endtype) {
        finishCall(endtype, R.string.call_other_living, getString(R.string.call_record_failed), true);
    }

    @Override
    public void toBeCalling(int endtype) {
        finishCall(endtype, R.string.call_busy, getString(R.string.call_record_busy), true);
    }

    @Override
    public void toBeReject(int endtype) {
        finishCall(endtype, R.string.call_refused_by_other, getString(R.string.call_record_refused), true);
    }

    @Override
    public void toBeCancle(int endtype) {
        finishCall(endtype, R.string.cancle_by_recevie, getString(R.string.cancle_by_recevie), true);
    }

    @Override
    public void toCameraUsing(int endtype) {
        finishCall(endtype, R.string.call_other_camera_using, getString(R.string.call_record_failed), true);
    }

    @Override
    public void toCameraUsing_otherCall(int endtype) {
        finishCall(endtype, R.string.call_other_camera_using, getString(R.string.call_record_failed), true);
    }

    @Override
    public void targetHangUPCall(int endtype) {
        // The record is the length when the call had connected, otherwise the cancelled text.
        finishCall(endtype, R.string.endcall_by_other,
                getString(connected ? R.string.call_record_length : R.string.cancle_by_recevie), true);
    }

    @Override
    public void targetHangUpCallByInnormal(int endtype) {
        // The tip is the bad-network one only for END_ERROR; the record is the length when
        // connected, else failed.
        finishCall(endtype, endtype == END_ERROR ? R.string.bad_network_to_endcall : R.string.endcall_by_other,
                getString(connected ? R.string.call_record_length : R.string.call_record_failed), true);
    }

    @Override
    public void voiceChangeToVideo() {
        // The other side switched; false so no command goes back.
        switchToVideo(false);
    }

    @Override
    public void videoChangeToVoice() {
        switchToVoice(false);
    }

    @Override
    public void requestCallConsume(RespCallConsumeBean bean, int category) {
        // checkpay 1: the diamonds left pay the next minute too
        if (bean.getCheckPay() == 1) {
            enoughDiamondToPay();
        } else {
            notEnoughDiamondToPay();
        }
    }

    @Override
    public void overTimeToPay(int errorCode) {
        // The error code from the payment check is passed on as the end type.
        finishCall(errorCode, R.string.diamond_no_enough_to_endcall, getString(R.string.call_record_length), true);
    }

    @Override
    public void CountDownDiamondNotEnough() {
        // A notice that comes while the countdown runs is ignored, so the wait is not restarted.
        if (ended || binding.YzProgressview.isCounting()) {
            return;
        }
        ofProgressVisible.set(View.VISIBLE);
        YzToastUtils.show(R.string.call_count_down_diamond);
        binding.YzProgressview.start(DIAMOND_COUNT_DOWN, new com.ixnetor.community.ui.biz.chat.widget.CountDownProgressView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                // If nothing cancels it within DIAMOND_COUNT_DOWN, the call ends as not paid;
                // enoughDiamondToPay cancels it when a later payment check passes.
                if (!ended) {
                    String length = binding.callTime.getTimeText();
                    CallUtils.hangUpVideoCall(END_NOT_PAID);
                    finishCall(0, R.string.diamond_no_enough_to_endcall, getString(R.string.call_record_length), false, length);
                }
            }
        });
    }

    // ---------------------------------------------------------------- CallContract.View

    @Override
    public void enoughDiamondToPay() {
        // Removes CallHelper's pending shortage notice, the countdown and its bar.
        CallHelper.getInstance().removeDiamondNotEnoughRunnable();
        binding.YzProgressview.cancel();
        ofProgressVisible.set(View.GONE);
    }

    @Override
    public void notEnoughDiamondToPay() {
        showDiamondNotEnough();
    }

    @Override
    public void showDiamondNotEnough() {
        // Both buttons only close the dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
            }
        };
        showDialog(CustomDialogUtils.showDiamondNotEnoughDialogWithoutTitle(getActivity(), close, close,
                ResourceUtils.getString(R.string.call_not_enough_diamond)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
    }

    /**
     * Shows a gift given in the call (combo: how many in a row); anim plays its animation when
     * the gift has one downloaded.
     */
    @Override
    public void showGiftBar(ResourceGiftBean giftBean, boolean anim, int comboNumber) {
        if (giftBean == null || ended) {
            return;
        }
        // Only the caller gives gifts, so on the caller's side the sender is the current user and
        // on the callee's side the other user; with no current user the name is empty, the level 0
        // and the face null.
        boolean mine = isCaller;
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        final com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView popup = binding.giftPopupView1;
        popup.setFrom(mine ? (me == null ? "" : me.nickname) : targetName, mine ? (me == null ? 0 : me.level)
                : CallHelper.getInstance().getTargetRichLevel());
        popup.setHeadUrl(mine ? (me == null ? null : me.face) : targetFace);
        popup.setGiftUrl(giftBean.icon);
        popup.setGiftName(giftBean.giftname);
        popup.setVisible(true);
        popup.setVisibility(View.VISIBLE);
        UserGiftBean userGift = new UserGiftBean.GiftBeanBuilder().giftBean(giftBean).giftNum(comboNumber).build();
        popup.setGiftNum(userGift, giftBean.getLevel(), 0, new AnimatorListenerAdapter() {
        });
        // Each gift restarts the 3 s hide, so a run of gifts keeps the bar up until 3 s after the
        // last one.
        handler.removeCallbacks(hideGift);
        handler.postDelayed(hideGift, GIFT_SHOW_TIME);
        String path = giftBean.getGiftResourcePath();
        // The animation plays only when asked for, with a path and a downloaded resource.
        if (anim && path != null && giftBean.isHasSuccessDownloadResource()) {
            binding.lottieView.play(new File(path), null);
        }
    }

    /**
     * Hides the bar but keeps its place in the layout, as INVISIBLE does.
     */
    private final Runnable hideGift = new Runnable() {
        @Override
        public void run() {
            binding.giftPopupView1.setVisible(false);
            binding.giftPopupView1.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void showRoomUserInformationCard(RespRoomUserInfo bean, boolean isFriend, int isFollow, int groupId, boolean levelVip, boolean beSeatMgr) {
        RoomUserInformationCarDialog dialog = new RoomUserInformationCarDialog(getContext());
        dialog.setData(bean, this, null, false, 0, 0, false, null, true);
        dialog.show();
    }

    @Override
    public void careSuc() {
        ofTakeCareAboutVisible.set(View.GONE);
        YzToastUtils.show(R.string.call_care_about_done);
    }

    /**
     * A notice about the call (its income) for the top line.
     */
    @Override
    public void onReceiveNotifyMsg(String msg) {
        binding.profit.setText(msg);
    }

    // ---------------------------------------------------------------- bus events

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onCallIncome(CallIncomeEvent event) {
        // bondsTotal is cut to int for the text; the gift count line is cleared when the count is
        // 0 or below.
        onReceiveNotifyMsg(getString(R.string.call_profit, (int) event.bondsTotal));
        ofGiftNumText.set(event.giftnum > 0 ? getString(R.string.call_gift_num, event.giftnum) : "");
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onCallGiftReceived(CallGiftRecevieEvent event) {
        // A received gift is shown with combo 1 and its animation.
        showGiftBar(event.gift, true, 1);
        onReceiveNotifyMsg(getString(R.string.call_profit, event.totalProfit));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onCallDisconnected(CallDisConnectEvent event) {
        // Leaves with END_ERROR; a record is written only if the call had connected.
        finishCall(END_ERROR, R.string.call_disconnected, connected ? getString(R.string.call_record_length) : null, true);
    }

    /**
     * The call ended outside the screen (engine error, cancelled invite): close it.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onFinishFragment(FinishFragmentEvent event) {
        // No record and no tip, since the call already ended elsewhere.
        finishCall(END_ERROR, 0, null, true);
    }
}
