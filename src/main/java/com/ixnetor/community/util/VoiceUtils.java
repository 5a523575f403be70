package com.ixnetor.community.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

/**
 * Plays one local voice file at a time. Starting another stops the one playing, whose listener
 * then hears isPlayEnd like at the end of a clip.
 */
public class VoiceUtils {

    public interface PlayAudioListener {
        /**
         * The clip ended, failed or was stopped.
         */
        void isPlayEnd(boolean isPlay, ImageView ivPlay);

        /**
         * Another voice message was clicked while this one played (chat lists).
         */
        void isOtherClick(boolean isSame, ImageView currentImageView, AnimationDrawable currentAnim, View parentView,
                SingleVoiceMessage lastMessage, int currentPosition, AnimationDrawable lastAnim);
    }

    private static VoiceUtils instance;

    private MediaPlayer player;
    private PlayAudioListener listener;

    public static synchronized VoiceUtils getInstance() {
        if (instance == null) {
            instance = new VoiceUtils();
        }
        return instance;
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void playVoice(String path, PlayAudioListener playListener) {
        stopVoice();
        listener = playListener;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(mp);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish(mp);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtils.i("voice play failed: " + path + " " + e);
            finish(mediaPlayer);
        }
    }

    /**
     * Stops the clip playing, if any; its listener hears isPlayEnd.
     */
    public void stopVoice() {
        if (player != null) {
            finish(player);
        }
    }

    private void finish(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        PlayAudioListener ended = listener;
        player = null;
        listener = null;
        try {
            mp.release();
        } catch (RuntimeException ignored) {
            // already released
        }
        if (ended != null) {
            ended.isPlayEnd(false, null);
        }
    }
}
