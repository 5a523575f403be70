// Stand-in for the Qiniu PLDroid streaming SDK (camera streaming, not rebuilt): only what this app calls.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Camera capture and stream push. This stand-in opens no camera and sends no stream: it keeps the
 * camera and light settings and reports the state changes a working push would, on the main
 * thread: resume() gives READY, startStreaming() gives CONNECTING then STREAMING for an rtmp://
 * address (IOERROR otherwise), stopStreaming() gives SHUTDOWN.
 */
public class MediaStreamingManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View previewView;
    private StreamingStateChangedListener listener;
    private String pushUrl;
    private boolean cameraOpen;
    private boolean streaming;
    private boolean frontCamera = true;

    public MediaStreamingManager(Context context, View previewView) {
        this.previewView = previewView;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The address the stream goes to.
     */
    public boolean prepare(String pushUrl) {
        this.pushUrl = pushUrl;
        report(StreamingState.PREPARING);
        return true;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * Opens the camera preview.
     */
    public boolean resume() {
        cameraOpen = true;
        report(StreamingState.READY);
        return true;
    }

    /**
     * Closes the camera; a running push stops.
     */
    public void pause() {
        if (streaming) {
            stopStreaming();
        }
        cameraOpen = false;
    }

    public boolean startStreaming() {
        if (!cameraOpen || streaming) {
            return false;
        }
        if (pushUrl == null || !pushUrl.startsWith("rtmp://")) {
            report(StreamingState.IOERROR);
            return false;
        }
        streaming = true;
        report(StreamingState.CONNECTING);
        report(StreamingState.STREAMING);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public boolean switchCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    /**
     * The light is on the back camera only.
     */
    public boolean turnLightOn() {
        if (frontCamera || !cameraOpen) {
            return false;
        }
        return true;
    }

    public boolean turnLightOff() {
        return true;
    }

    public void destroy() {
        pause();
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void report(final StreamingState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(state, null);
                }
            }
        });
    }
}
