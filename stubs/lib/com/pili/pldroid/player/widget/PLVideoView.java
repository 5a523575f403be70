// Stand-in for the Qiniu PLDroidPlayer SDK (live stream player, not rebuilt): only what this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * Plays a live stream. This stand-in decodes nothing: for an rtmp:// or http(s) address, start()
 * reports the first picture shown (and the view stays black); any other address is an error.
 * Reports come on the main thread.
 */
public class PLVideoView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean playing;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        final boolean playable = path != null
                && (path.startsWith("rtmp://") || path.startsWith("http://") || path.startsWith("https://"));
        playing = playable;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playable) {
                    if (infoListener != null) {
                        infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                } else if (errorListener != null) {
                    errorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        path = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
