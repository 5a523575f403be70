// Stand-in for the call RTC SDK (an Agora-style engine; no runnable artifact on Maven Central): only what
// this app calls. There is no media: channels live in this process. Joining a channel succeeds and the
// users already in it are reported as joined; the stand-in servers and tests play the other side
// through remoteJoin / remoteLeave / remoteEnableVideo / dropConnection. Events reach the handler on the
// main thread, posted (never from inside the call that caused them).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {

    /** Error: the channel name is not valid (empty). */
    public static final int ERR_INVALID_CHANNEL_NAME = 102;
    /** Error: already in a channel, the join is rejected. */
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;

    /** Remote frame size reported with the first remote video frame. */
    private static final int REMOTE_WIDTH = 640;
    private static final int REMOTE_HEIGHT = 480;

    /** channel -> (uid -> that user sends video), every user in the channel, local or remote. */
    private static final Map<String, Map<Integer, Boolean>> channels = new HashMap<>();
    private static final List<RtcEngine> engines = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;

    private String channel;
    private int uid;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean localAudioMuted;
    private int cameraSwitches;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(handler);
        synchronized (RtcEngine.class) {
            engines.add(engine);
        }
        return engine;
    }

    /**
     * The engine created last (the app's).
     */
    public static synchronized RtcEngine current() {
        return engines.isEmpty() ? null : engines.get(engines.size() - 1);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Joins as optionalUid; 0 on success (onJoinChannelSuccess follows, then onUserJoined for each
     * user already there), a negative error when already in a channel or the name is empty.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        final List<Integer> present = new ArrayList<>();
        final Map<Integer, Boolean> videoOf = new HashMap<>();
        synchronized (RtcEngine.class) {
            if (channel != null) {
                post(() -> handler.onError(ERR_JOIN_CHANNEL_REJECTED));
                return -ERR_JOIN_CHANNEL_REJECTED;
            }
            if (channelName == null || channelName.isEmpty()) {
                post(() -> handler.onError(ERR_INVALID_CHANNEL_NAME));
                return -ERR_INVALID_CHANNEL_NAME;
            }
            channel = channelName;
            uid = optionalUid;
            Map<Integer, Boolean> users = channels.get(channelName);
            if (users == null) {
                users = new LinkedHashMap<>();
                channels.put(channelName, users);
            }
            for (Map.Entry<Integer, Boolean> user : users.entrySet()) {
                present.add(user.getKey());
                videoOf.put(user.getKey(), user.getValue());
            }
            users.put(optionalUid, videoEnabled);
            for (RtcEngine other : engines) {
                if (other != this && channelName.equals(other.channel)) {
                    other.userJoined(optionalUid, videoEnabled);
                }
            }
        }
        final String joined = channelName;
        final int me = optionalUid;
        post(() -> handler.onJoinChannelSuccess(joined, me, 0));
        for (Integer other : present) {
            userJoined(other, videoOf.get(other));
        }
        return 0;
    }

    /**
     * Leaves the channel (onLeaveChannel follows); the others see this user go offline.
     */
    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            Map<Integer, Boolean> users = channels.get(channel);
            if (users != null) {
                users.remove(uid);
                if (users.isEmpty()) {
                    channels.remove(channel);
                }
            }
            for (RtcEngine other : engines) {
                if (other != this && channel.equals(other.channel)) {
                    other.userOffline(uid, 0);
                }
            }
            channel = null;
        }
        post(handler::onLeaveChannel);
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        updateOwnVideo();
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        updateOwnVideo();
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    /**
     * enable: the app pushes the camera frames itself instead of the engine opening the camera.
     */
    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    public int setupLocalVideo(SurfaceView view, int uid) {
        return 0;
    }

    public int setupRemoteVideo(SurfaceView view, int uid) {
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int switchCamera() {
        cameraSwitches++;
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public int getUid() {
        return uid;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int getCameraSwitchCount() {
        return cameraSwitches;
    }

    /**
     * A user of another device joins the channel (sending video or not).
     */
    public static synchronized void remoteJoin(String channel, int uid, boolean video) {
        Map<Integer, Boolean> users = channels.get(channel);
        if (users == null) {
            users = new LinkedHashMap<>();
            channels.put(channel, users);
        }
        users.put(uid, video);
        for (RtcEngine engine : engines) {
            if (channel.equals(engine.channel)) {
                engine.userJoined(uid, video);
            }
        }
    }

    /**
     * A user of another device leaves the channel.
     */
    public static synchronized void remoteLeave(String channel, int uid) {
        Map<Integer, Boolean> users = channels.get(channel);
        if (users == null || users.remove(uid) == null) {
            return;
        }
        if (users.isEmpty()) {
            channels.remove(channel);
        }
        for (RtcEngine engine : engines) {
            if (channel.equals(engine.channel)) {
                engine.userOffline(uid, 0);
            }
        }
    }

    /**
     * A remote user turns its video on or off.
     */
    public static synchronized void remoteEnableVideo(String channel, int uid, boolean enabled) {
        Map<Integer, Boolean> users = channels.get(channel);
        if (users == null || !users.containsKey(uid)) {
            return;
        }
        users.put(uid, enabled);
        for (RtcEngine engine : engines) {
            if (channel.equals(engine.channel)) {
                engine.post(() -> engine.handler.onUserEnableVideo(uid, enabled));
            }
        }
    }

    /**
     * The network of the engines in the channel breaks: interrupted, then lost.
     */
    public static synchronized void dropConnection(String channel) {
        for (RtcEngine engine : engines) {
            if (channel.equals(engine.channel)) {
                engine.post(engine.handler::onConnectionInterrupted);
                engine.post(engine.handler::onConnectionLost);
            }
        }
    }

    /**
     * Forgets every channel and engine.
     */
    public static synchronized void reset() {
        channels.clear();
        engines.clear();
    }

    private void userJoined(final int other, final boolean video) {
        post(() -> handler.onUserJoined(other, 0));
        if (video && videoEnabled) {
            post(() -> handler.onFirstRemoteVideoDecoded(other, REMOTE_WIDTH, REMOTE_HEIGHT, 0));
        }
    }

    private void userOffline(final int other, final int reason) {
        post(() -> handler.onUserOffline(other, reason));
    }

    private void updateOwnVideo() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return;
            }
            Map<Integer, Boolean> users = channels.get(channel);
            if (users != null) {
                users.put(uid, videoEnabled);
            }
            for (RtcEngine other : engines) {
                if (other != this && channel.equals(other.channel)) {
                    final boolean enabled = videoEnabled;
                    final int me = uid;
                    other.post(() -> other.handler.onUserEnableVideo(me, enabled));
                }
            }
        }
    }

    private void post(Runnable event) {
        main.post(event);
    }
}
