/*
 * Binds an invitation row's text and click handling to the chat fragment, so a tap starts the
 * matching call from that fragment.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

/**
 * The partner's invitation to call (1 video, 2 voice): its text, and a tap calls back that way.
 */
public class ChatInviteCallMessageBindingAdapter {

    public static void setInviteCallMessage(TextView view, final SingleInviteCallMessage message, final SingleChatFragment fragment) {
        // A null message returns without touching the view, so it keeps whatever text and listener
        // it already had.
        if (message == null) {
            return;
        }
        view.setText(message.callType == 1 ? R.string.chat_invite_video_call : R.string.chat_invite_voice_call);
        // A null fragment clears any earlier listener instead of setting one.
        view.setOnClickListener(fragment == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any callType other than 1 starts a voice call, not only 2.
                if (message.callType == 1) {
                    fragment.callVideo();
                } else {
                    fragment.callVoice();
                }
            }
        });
    }
}
