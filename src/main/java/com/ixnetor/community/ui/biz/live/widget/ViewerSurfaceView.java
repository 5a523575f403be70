/*
 * Wraps a full-size PLVideoView that plays a stream URL and turns its info and error callbacks
 * into the two PlayListener calls. The listener may be set before or after play; while none is
 * set, both events are dropped.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * The viewer's picture: plays the room's stream and tells the listener when the first picture is
 * on screen or when the stream cannot be played.
 */
public class ViewerSurfaceView extends FrameLayout {

    public interface PlayListener {
        void onFirstFrame();

        void onPlayError(int errorCode);
    }

    private final PLVideoView videoView;
    private PlayListener playListener;

    public ViewerSurfaceView(Context context) {
        this(context, null);
    }

    public ViewerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new PLVideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Only the rendering-start code reaches the listener; every other info code is
                // ignored.
                if (what == MEDIA_INFO_VIDEO_RENDERING_START && playListener != null) {
                    playListener.onFirstFrame();
                }
            }
        });
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                if (playListener != null) {
                    playListener.onPlayError(errorCode);
                }
                // Returns true whether or not a listener is set, so the player is told the error
                // was handled.
                return true;
            }
        });
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void play(String url) {
        // The source is set before starting, and a new url replaces the one playing.
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
