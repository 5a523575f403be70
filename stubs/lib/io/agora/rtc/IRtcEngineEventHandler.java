// Stand-in for the call RTC SDK (an Agora-style engine; no runnable artifact on Maven Central): only what
// this app calls. The events the engine reports; every method does nothing unless overridden.
package io.agora.rtc;

/**
 * Receives the engine's events, always on the main thread.
 */
public abstract class IRtcEngineEventHandler {

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * reason 0: the user left; 1: the user dropped (no data for a while).
     */
    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }
}
