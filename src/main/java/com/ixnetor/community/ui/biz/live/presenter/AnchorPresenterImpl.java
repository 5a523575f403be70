/*
 * Drives an anchor's broadcast through a Qiniu MediaStreamingManager. initStreamer creates the
 * streamer on the display view and hides the room panel. The start button calls createLive, which
 * requests a room, prepares the streamer with the returned push URL and runs the countdown;
 * startStreaming is called when it ends. The streamer's first STREAMING state sets mLiveStarted
 * and reports the start to the server; success there shows the panel and joins the room. Failures
 * at each step stop the stream where needed and bring back the start view. exitRoom stops the
 * stream before leaving, and lifecycle calls pause, resume and destroy the streamer.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;
import com.ixnetor.community.ui.biz.startlive.createlive.widget.StartBroadcastLiveView;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

/**
 * The anchor's room: the camera preview from the start, then on the start button the room is
 * opened for a live (the server answers the push address), the countdown runs, the stream is
 * pushed, the server is told the live started and the anchor enters the room. Leaving stops the
 * stream and the server ends the live.
 */
public class AnchorPresenterImpl extends AnchorContract.AnchorPresent<AnchorModelImpl, AnchorContract.AnchorView> {

    /**
     * Null before initStreamer and after onDestroy, which is why most uses check it.
     */
    private MediaStreamingManager mStreamer;
    private boolean mFlashLightOn;
    private boolean mBeautyFilterOn = true;
    /**
     * Set when the streamer first reports STREAMING. It decides whether READY means pushing should
     * resume, and whether IO errors still count as a failed start.
     */
    private boolean mLiveStarted;

    @Subscribe
    public void onEvent(FollowEvent event) {
        setFollow(event);
    }

    @Subscribe
    public void onEvent(NetworkEvent event) {
        networkChange(event);
    }

    @Override
    public String getRoomKey() {
        return null;
    }

    /**
     * Opens the camera preview in the display view; the start view's button starts the live.
     */
    @Override
    public void initStreamer() {
        mStreamer = new MediaStreamingManager(getContext(), view.getDisplayView());
        mStreamer.setStreamingStateListener(new StreamingStateChangedListener() {
            @Override
            public void onStateChanged(StreamingState state, Object extra) {
                onStreamingState(state);
            }
        });
        // resume opens the camera so the preview shows under the start view before any live
        // exists.
        mStreamer.resume();
        view.setLivePanelViewVisibility(View.GONE);
        // The live panel stays hidden until the server confirms the live has started.
        view.setStartLiveListener(v -> createLive());
    }

    /**
     * The start button: opens the room under the title typed, then counts down.
     */
    public void createLive() {
        StartBroadcastLiveView startView = view.getStartBroadcastLiveView();
        if (startView != null) {
            model.setTitle(startView.getLiveTitle());
            // The button is disabled while the request runs and re-enabled on every failure
            // branch, so repeat taps send no second request.
            startView.setStartEnabled(false);
        }
        addSubscriptionInRoom(model.requestCreateLive().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
            @Override
            public void onSuccess(RespCreateRoom bean) {
                if (bean.httpRequestSuccess()) {
                    model.setPushUrl(bean.url);
                    // The streamer is prepared with the push URL now; pushing itself waits for the
                    // countdown to end.
                    mStreamer.prepare(bean.url);
                    if (startView != null) {
                        startView.setVisibility(View.GONE);
                    }
                    view.viewCountdown();
                } else {
                    bean.toastDetail();
                    if (startView != null) {
                        startView.setStartEnabled(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                if (startView != null) {
                    startView.setStartEnabled(true);
                }
            }
        }));
    }

    /**
     * The countdown ended: push the stream.
     */
    @Override
    public void startStreaming() {
        // A false return means the push could not begin, which is handled like a failed start.
        if (mStreamer != null && !mStreamer.startStreaming()) {
            streamFailed();
        }
    }

    private void onStreamingState(StreamingState state) {
        switch (state) {
            // Only the first STREAMING reports to the server; later ones, while the flag is set,
            // are ignored.
            case STREAMING:
                if (!mLiveStarted) {
                    mLiveStarted = true;
                    tellLiveStarted();
                }
                break;
            // READY after the live started makes pushing resume; before that, pushing waits for
            // the countdown to call startStreaming.
            case READY:
                if (mLiveStarted) {
                    startStreaming();
                }
                break;
            // Errors before the first STREAMING count as a failed start; once live they are
            // ignored here.
            case IOERROR:
            case DISCONNECTED:
                if (!mLiveStarted) {
                    streamFailed();
                }
                break;
            default:
                break;
        }
    }

    private void tellLiveStarted() {
        addSubscriptionInRoom(model.requestLiveStarted().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespStreamingStarted>() {
            @Override
            public void onSuccess(RespStreamingStarted bean) {
                if (bean.httpRequestSuccess()) {
                    // The panel shows and the room is joined only after the server accepts the
                    // start.
                    view.setLivePanelViewVisibility(View.VISIBLE);
                    JoinRoom();
                } else {
                    bean.toastDetail();
                    // Clearing the flag lets a retry report the start again on its next STREAMING
                    // state.
                    mLiveStarted = false;
                    stopStream();
                    backToStartView();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mLiveStarted = false;
                stopStream();
                backToStartView();
            }
        }));
    }

    /**
     * The stream is not stopped here; the start view comes back with its button enabled so the
     * anchor can try again.
     */
    private void streamFailed() {
        ToastUtils.show("推流失败，请检查网络后重试");
        backToStartView();
    }

    private void backToStartView() {
        StartBroadcastLiveView startView = view.getStartBroadcastLiveView();
        if (startView != null) {
            startView.setVisibility(View.VISIBLE);
            startView.setStartEnabled(true);
        }
    }

    private void stopStream() {
        if (mStreamer != null) {
            mStreamer.stopStreaming();
        }
    }

    @Override
    public void exitRoom(boolean leaveFragment) {
        // The stream stops before the base class leaves the room. Clearing the flag keeps a late
        // READY callback from pushing again.
        stopStream();
        mLiveStarted = false;
        super.exitRoom(leaveFragment);
    }

    /**
     * The anchor was stopped by the platform (kicked out of its own live).
     */
    @Override
    public void kickYouOut(BaseRoomResponse response) {
        EndLive endLive = new EndLive();
        // Builds an end-of-live record with cause 2 and the server's message, if any, and ends the
        // live with it.
        endLive.cause = 2;
        endLive.msg = response == null ? null : response.msg;
        endLive(endLive);
    }

    @Override
    public void switchCamera() {
        // The light flag is cleared after a successful switch, so isFlashLightOn reports off on
        // the new camera.
        if (mStreamer != null && mStreamer.switchCamera()) {
            mFlashLightOn = false;
        }
    }

    /**
     * The light is on the back camera only; false when it could not be switched.
     */
    @Override
    public boolean setFlashLight(boolean turnOn) {
        if (mStreamer == null) {
            return false;
        }
        // The flag changes only when the streamer reports success, so it follows what the streamer
        // actually did.
        boolean done = turnOn ? mStreamer.turnLightOn() : mStreamer.turnLightOff();
        if (done) {
            mFlashLightOn = turnOn;
        }
        return done;
    }

    @Override
    public boolean isFlashLightOn() {
        return mFlashLightOn;
    }

    @Override
    public boolean isBeautyFilterOn() {
        return mBeautyFilterOn;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the camera preview back after onPause paused it.
        if (mStreamer != null) {
            mStreamer.resume();
        }
    }

    @Override
    public void onPause() {
        if (mStreamer != null) {
            mStreamer.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Leaves the room if the screen closes without an explicit exit, which also stops the
        // stream, before the streamer is destroyed.
        if (!hasExitedRoom()) {
            exitRoom(true);
        }
        if (mStreamer != null) {
            mStreamer.destroy();
            // Cleared so the null checks elsewhere skip the streamer after destroy.
            mStreamer = null;
        }
        super.onDestroy();
    }
}
