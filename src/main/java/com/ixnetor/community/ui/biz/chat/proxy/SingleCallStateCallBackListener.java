/*
 * Callbacks for the call engine's events. SingleCallUtils forwards each of these ten events, with
 * the engine handler's own arguments, to the one implementation registered with it.
 */
package com.ixnetor.community.ui.biz.chat.proxy;

/**
 * What the call engine reports, on the main thread.
 */
public interface SingleCallStateCallBackListener {
    void onError(int err);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel();

    void onUserJoined(int uid, int elapsed);

    void onUserEnableVideo(int uid, boolean enabled);

    void onConnectionInterrupted();

    void onConnectionLost();
}
