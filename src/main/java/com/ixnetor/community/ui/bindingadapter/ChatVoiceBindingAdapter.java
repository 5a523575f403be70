package com.ixnetor.community.ui.bindingadapter;

import android.widget.ImageView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.helper.VoiceMediaPlayer;

/**
 * Voice rows: the play button and the sound-wave frame follow whether this voice is playing.
 */
public class ChatVoiceBindingAdapter {

    public static void playingVoiceAnimationUi(ImageView view, SingleVoiceMessage message) {
        if (message == null) {
            return;
        }
        boolean playing = VoiceMediaPlayer.getInstance().isPlayingCurrent(message);
        if (view.getId() == R.id.iv_voice_play) {
            view.setImageResource(playing ? R.mipmap.chat_voice_stop : R.mipmap.chat_voice_play);
        } else {
            int[] frames = message.isFromMe() ? SingleVoiceMessage.anim_send : SingleVoiceMessage.anim;
            int frame = playing ? message.animCurrentFrame % frames.length : frames.length - 1;
            view.setImageResource(frames[frame]);
        }
    }

    /**
     * Turns the sending spinner while the voice is being sent.
     */
    public static void setAnimation(YzImageView progress, SingleVoiceMessage message) {
        ChatPictureImageViewBindingAdapter.spin(progress, message != null && message.sendState == 4);
    }
}
