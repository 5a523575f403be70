/*
 * Wraps one lazily created RTC engine for the whole process and relays its events to a single
 * replaceable listener. Callers reach it through instance(). The first engine call, such as join,
 * video setup or preview, goes through engine(), which creates the engine with the application
 * context and the shared handler, so that handler stays bound for the engine's life. The handler
 * reads the current listener at each event, so a listener set later still hears later events, and
 * null silences them. The int-returning calls pass the SDK's result through unchanged.
 */
package com.ixnetor.community.ui.biz.chat.proxy;

import android.content.Context;
import android.view.SurfaceView;

import com.ixnetor.community.YzApplication;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The call engine (RTC SDK) behind the calls: one engine for the process, its events handed to
 * the one registered listener.
 */
public class SingleCallUtils {
    /**
     * Handed to RtcEngine.create as the app id and read only when the engine is first made.
     */
    private static final String APP_ID = "yz_single_call";
    private static SingleCallUtils instance;

    private RtcEngine engine;
    /**
     * Volatile so that a listener set on one thread is seen by the thread that delivers engine
     * events. Null means events are dropped.
     */
    private volatile SingleCallStateCallBackListener listener;

    /**
     * Created with this object and passed to RtcEngine.create, so it is the only handler the
     * engine reports to. Each override forwards one event with its arguments unchanged.
     */
    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            // Copies the field once, so a listener cleared between the null check and the call
            // cannot cause a NullPointerException. Every override below repeats this pattern.
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onError(err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLeaveChannel() {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onLeaveChannel();
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onUserOffline(uid, reason);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onConnectionInterrupted() {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onConnectionInterrupted();
        }

        @Override
        public void onConnectionLost() {
            SingleCallStateCallBackListener l = listener;
            if (l != null) l.onConnectionLost();
        }
    };

    public static synchronized SingleCallUtils instance() {
        if (instance == null) {
            instance = new SingleCallUtils();
        }
        return instance;
    }

    /**
     * Synchronized on this object, so two threads asking at once create only one engine. After
     * that the stored engine is reused and never replaced.
     */
    private synchronized RtcEngine engine() {
        if (engine == null) {
            engine = RtcEngine.create(YzApplication.context, APP_ID, handler);
        }
        return engine;
    }

    /**
     * Replaces the listener of the engine's events.
     */
    public void setSingleCallCallBackListener(SingleCallStateCallBackListener listener) {
        // Takes effect from the next event on. Events that arrived before it went to the previous
        // listener or were dropped.
        this.listener = listener;
    }

    public int joinChannel(String channelKey, String channelName, String optionalInfo, int optionalUid) {
        return engine().joinChannel(channelKey, channelName, optionalInfo, optionalUid);
    }

    public int leaveChannel() {
        return engine().leaveChannel();
    }

    /**
     * Calls the static SDK factory, so it neither needs nor creates the engine.
     */
    public SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public int enableVideo() {
        return engine().enableVideo();
    }

    public int disableVideo() {
        return engine().disableVideo();
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return engine().setVideoProfile(profile, swapWidthAndHeight);
    }

    public int setupLocalVideo(SurfaceView surfaceView, int uid) {
        return engine().setupLocalVideo(surfaceView, uid);
    }

    public int setupRemoteVideo(SurfaceView surfaceView, int uid) {
        return engine().setupRemoteVideo(surfaceView, uid);
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return engine().setVideoQualityParameters(preferFrameRateOverImageQuality);
    }

    public int startPreview() {
        return engine().startPreview();
    }

    public int stopPreview() {
        return engine().stopPreview();
    }

    public int muteLocalAudioStream(boolean muted) {
        return engine().muteLocalAudioStream(muted);
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return engine().setEnableSpeakerphone(enabled);
    }

    public int switchCamera() {
        return engine().switchCamera();
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        engine().setExternalVideoSource(enable, useTexture, pushMode);
    }
}
