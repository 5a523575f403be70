package com.ixnetor.community.ui.bindingadapter;

import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * The "read" mark of my call records: shown once the partner has seen the record.
 */
public class ChatCallMessageBindingAdapter {

    public static void setCallMessageIsRead(YzTextView view, SingleCallVoiceMessage message) {
        show(view, message != null && message.readState == 1);
    }

    private static void show(YzTextView view, boolean read) {
        view.setText(R.string.chat_state_read);
        view.setVisibility(read ? View.VISIBLE : View.GONE);
    }
}
