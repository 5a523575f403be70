package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;

/**
 * The room's chat input: a barrage switch, the text and the send button. A barrage can be
 * switched on only when the room allows the user to send one.
 */
public class SenderEditView extends LinearLayout {

    public interface SendCallback {
        /**
         * danmu: 1 for a barrage.
         */
        void send(String msg, int danmu);

        boolean canSendBarrage();
    }

    public EditText edt_content;
    private final TextView tvBarrage;
    private final TextView tvSend;
    private SendCallback callback;
    private boolean barrageOn;

    public SenderEditView(Context context) {
        this(context, null);
    }

    public SenderEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_sender_edit, this, true);
        edt_content = (EditText) findViewById(R.id.edt_content);
        tvBarrage = (TextView) findViewById(R.id.tv_sender_barrage);
        tvSend = (TextView) findViewById(R.id.tv_sender_send);
        tvBarrage.setOnClickListener(v -> setBarrageOn(!barrageOn));
        tvSend.setOnClickListener(v -> send());
        edt_content.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
    }

    public void setCallback(SendCallback callback) {
        this.callback = callback;
    }

    /**
     * Turning the barrage on asks the room first; below the level it stays off with a tip.
     */
    public void setBarrageOn(boolean on) {
        if (on && callback != null && !callback.canSendBarrage()) {
            ToastUtils.show(R.string.tips_barrage_must_level_more_than_three);
            on = false;
        }
        barrageOn = on;
        tvBarrage.setSelected(on);
        edt_content.setHint(on ? R.string.sender_hint_barrage : R.string.sender_hint_chat);
    }

    public void send() {
        String text = edt_content.getText().toString().trim();
        if (TextUtils.isEmpty(text) || callback == null) {
            return;
        }
        callback.send(text, barrageOn ? 1 : 0);
        edt_content.setText("");
    }

    /**
     * A new room: empty text, barrage off.
     */
    public void reset() {
        edt_content.setText("");
        barrageOn = false;
        tvBarrage.setSelected(false);
        edt_content.setHint(R.string.sender_hint_chat);
    }
}
