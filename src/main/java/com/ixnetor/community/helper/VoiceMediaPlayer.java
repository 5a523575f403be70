/*
 * Plays chat voice messages through one MediaPlayer held by a lazily created shared instance,
 * downloading the file first when its path does not exist locally. Output goes to a wired headset
 * when one is plugged in. Otherwise it goes to the loudspeaker or the earpiece according to
 * isEarpiece, which the speaker buttons derive from state_speaker. Switching route stops playback
 * and restarts the same message from the saved position, and isChangeSpeakerState makes getState
 * report playing during the switch. The play, stop, download and route paths all share state,
 * currentVoiceMessage and seekPosition.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.KeyEvent;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

import rx.Subscriber;

public class VoiceMediaPlayer {
    private static VoiceMediaPlayer instance;

    private MediaPlayer mediaPlayer = null;

    private AudioManager audioManager = null;
    private boolean isEarpiece = false;

    /**
     * Playback states are held in state. STATE_DOWNLOADING shares the value 3 with
     * STATE_SPEAKER_ON, but that constant is only stored in state_speaker, so within this class
     * the two sets stay apart.
     */
    public static int STATE_PLAYING = 0x00000002;// 播放中
    public static int STATE_DOWNLOADING = 0x00000003;// 下载中
    public static int STATE_STOP = 0x00000001;

    public static int STATE_SPEAKER_ON = 0x00000003;// 扬声器开启
    public static int STATE_SPEAKER_OFF = 0x00000004;

    /**
     * Route chosen with the speaker buttons; stopVoice copies it into isEarpiece.
     */
    private int state_speaker = STATE_SPEAKER_ON;

    private int state = STATE_STOP;
    private SingleVoiceMessage currentVoiceMessage;
    /**
     * Position in milliseconds, taken when playback is stopped; -1 means none has been recorded.
     */
    private int seekPosition = -1;
    /**
     * True from a route switch until that replay completes or fails; while it is set, getState
     * reports playing.
     */
    private boolean isChangeSpeakerState = false;

    /**
     * Creates its own MediaPlayer, so an instance built with this constructor is separate from the
     * shared one.
     */
    public VoiceMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) YzApplication.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VoiceMediaPlayer getInstance() {
        if (instance == null) {
            instance = new VoiceMediaPlayer();
        }
        return instance;
    }


    /**
     * The state is set to playing and the message becomes current before the file check. A missing
     * file therefore moves on to downloading, and this same message is replayed afterwards.
     */
    public void playVoice(final SingleVoiceMessage voiceMessage) {
        state = STATE_PLAYING;
        currentVoiceMessage = voiceMessage;
        if (!new File(voiceMessage.voicePath).exists()) {
            modifyVoiceMessage(voiceMessage);
        } else {
            mediaPlayer.reset();
            LogUtils.i( "MediaPlayer:Reset");
            // Sends a pause media key so that other music stops before the voice plays.
            int music_control_bytes = android.view.KeyEvent.KEYCODE_MEDIA_PAUSE;
            setMusicPause(YzApplication.context, music_control_bytes);
            if (audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                // The loudspeaker uses the ring stream in normal mode; the earpiece uses the
                // voice-call stream in call mode.
                if (!isEarpiece) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
            }
            try {
                mediaPlayer.setDataSource(voiceMessage.voicePath);
                LogUtils.i("MediaPlayer:setDataSource:" + voiceMessage.voicePath);
                // Preparation runs in the background. The prepared listener set below starts
                // playback when it is done, and the error listener resets state if it fails.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        LogUtils.i("MediaPlayer:onError:what-> " + what + " extra:" + extra);
                        // Returning true marks the error handled, so the completion listener is
                        // not called for it and state is reset here.
                        state = STATE_STOP;
                        isChangeSpeakerState = false;
                        return true;
                    }
                });
                LogUtils.i("MediaPlayer:prepareAsync:" + voiceMessage.voicePath);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                        LogUtils.i("MediaPlayer:start:" + voiceMessage.voicePath);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        LogUtils.i("MediaPlayer:onCompletion");
                        LogUtils.i("onCompletion");
                        // Checks isPlaying rather than assuming a stop, so state follows the
                        // player's actual status.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            state = STATE_PLAYING;
                            LogUtils.i("onCompletion： -- >  playing");
                        } else {
                            state = STATE_STOP;
                            LogUtils.i("onCompletion： -- >  stop");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any setup failure, such as a bad data source, leaves the player unstarted and
                // the state stopped.
                state = STATE_STOP;
            }
        }
    }


    /**
     * Does nothing unless other audio is active. Otherwise it sends a down event and then an up
     * event for keyCode as two ordered media-button broadcasts, which together act as one key
     * press.
     */
    public void setMusicPause(Context mContext, int keyCode) {
        if (audioManager.isMusicActive()) {
            KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
            mContext.sendOrderedBroadcast(downIntent, null);
            KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
            mContext.sendOrderedBroadcast(upIntent, null);

        }
    }

    /**
     * Compares by reference, so a different object holding the same message counts as not current.
     */
    public boolean isPlayingCurrent(SingleVoiceMessage singleVoiceMessage) {
        return singleVoiceMessage == currentVoiceMessage;
    }


    /**
     * Saves the position before stopping, then resets the player so the next playVoice can set a
     * new data source; isEarpiece is refreshed from state_speaker.
     */
    public void stopVoice() {
        state = STATE_STOP;
        seekPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.stop();
        mediaPlayer.reset();
        setEarpieceState();
        isChangeSpeakerState = false;
    }

    public void setEarpieceState() {
        if (state_speaker == STATE_SPEAKER_ON) {
            isEarpiece = false;
        } else {
            isEarpiece = true;
        }
    }

    /**
     * During a route switch, state is forced to playing and stored, so later reads agree.
     */
    public int getState() {
        int returnState;
        if (isChangeSpeakerState) {
            returnState = STATE_PLAYING;
            state = returnState;
        } else {
            returnState = state;
        }
        return returnState;
    }


    /**
     * Releases the player and clears the shared instance, so the next getInstance builds a new
     * player. Failures while stopping are swallowed.
     */
    public void destroy() {
        state = STATE_STOP;
        isChangeSpeakerState = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.toString();
            }
        }
        instance = null;
    }


    /**
     * Position in whole seconds, for example 2500 ms gives 2; negative values are clamped to 0.
     */
    public int getCurrentPosition() {
        int position = 0;
        if (mediaPlayer == null) {
            position = 0;
        } else {
            position = mediaPlayer.getCurrentPosition() / 1000;
            if (position < 0) {
                position = 0;
            }
            LogUtils.i("正常的Position:" + position);
        }
        return position;
    }


    /**
     * Each change method sets the routing flags and then restarts the current message through
     * stopVoiceBySpeakerChange.
     */
    public void changeToSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        isEarpiece = false;
        stopVoiceBySpeakerChange();
    }

    /**
     * Leaves isEarpiece unchanged; playSeekVoice turns the speaker off whenever a wired headset is
     * plugged in.
     */
    public void changeToHeadset() {
        audioManager.setSpeakerphoneOn(false);
        stopVoiceBySpeakerChange();
    }

    public void changeToReceiver() {
        isEarpiece = true;
        stopVoiceBySpeakerChange();
    }


    /**
     * With no current message, isChangeSpeakerState stays false and playSeekVoice does nothing.
     * The old completion listener is cleared before playSeekVoice installs its own.
     */
    public void stopVoiceBySpeakerChange() {
        seekPosition = mediaPlayer.getCurrentPosition();
        isChangeSpeakerState = currentVoiceMessage != null && seekPosition != -1;
        mediaPlayer.stop();
        mediaPlayer.setOnCompletionListener(null);
        playSeekVoice(seekPosition);
    }


    /**
     * Unlike playVoice, this prepares synchronously and seeks before starting, and its earpiece
     * path uses communication mode instead of call mode. With no current message, or a position of
     * -1, nothing happens and state is left as it was.
     */
    public void playSeekVoice(int seekPosition) {
        if (currentVoiceMessage != null && seekPosition != -1) {
            if (audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                if (!isEarpiece) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
            }
            try {
                mediaPlayer.reset();
                state = STATE_PLAYING;
                mediaPlayer.setDataSource(currentVoiceMessage.voicePath);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(seekPosition);
                // Completion ends the route-switch window, so getState goes back to returning
                // state.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        state = STATE_STOP;
                        isChangeSpeakerState = false;
                        mp.stop();
                    }
                });
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                state = VoiceMediaPlayer.STATE_STOP;
                isChangeSpeakerState = false;
            }
        }
    }


    /**
     * Stops playback rather than rerouting it. isEarpiece ends up false either way, since
     * stopVoice has already copied the new state_speaker.
     */
    public void openSpeakerOn_click() {
        state_speaker = STATE_SPEAKER_ON;
        stopVoice();
        isEarpiece = false;
    }

    public void closeSpeakerOn_click() {
        state_speaker = STATE_SPEAKER_OFF;
        stopVoice();
        isEarpiece = true;
    }

    /*****
     * 网络再次请求资源
     *****/
    public void modifyVoiceMessage(final SingleVoiceMessage message) {
        // Downloads from voicePath into localvoice, with callbacks on the main thread; state stays
        // downloading until a result arrives.
        state = STATE_DOWNLOADING;
        YzToastUtils.show(R.string.download_message_wait);
        HttpUtils.downLoadFile(message.voicePath, message.localvoice).compose(RxSchedulers.io_main()).subscribe(
                new Subscriber<File>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the message state is set to 2048. The toast and the stopped
                        // state apply only if this message is still the current one.
                        message.state = 2048;
                        if (currentVoiceMessage == message) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.voice_download_fail));
                            state = STATE_STOP;
                        }
                    }

                    @Override
                    public void onNext(File file) {
                        // Pointing voicePath at the downloaded file lets playVoice find it
                        // locally. The replay happens only if no other message has become current
                        // meanwhile.
                        message.voicePath = file.getAbsolutePath();
                        message.state = 1024;
                        if (currentVoiceMessage == message) {
                            playVoice(message);
                        }
                    }
                });
    }

    /** 打开扬声器 */
    public void openSpeakerOn() {
        // Sets normal mode first, and turns the speaker on only if it is off.
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 关闭扬声器 */
    public void closeSpeakerOn() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                // MODE_IN_COMMUNICATION exists only from API level 11, so older devices use call
                // mode instead.
                if (Build.VERSION.SDK_INT < 11) {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
