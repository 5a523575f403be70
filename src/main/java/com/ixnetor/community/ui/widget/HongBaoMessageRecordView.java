/*
 * Shows a chat red packet as a greeting line over a smaller status line, on a fixed background.
 * setMessage stores type, content and state exactly as given, then picks which status string to
 * show. The getters return those stored raw values, not the text on screen.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The red packet bubble of a chat: its greeting and what became of it (to grab, grabbed,
 * expired), and whether it is a command packet.
 */
public class HongBaoMessageRecordView extends LinearLayout {

    private final TextView contentView;
    private final TextView stateView;
    private int type;
    private String content;
    private int state;

    public HongBaoMessageRecordView(Context context) {
        this(context, null);
    }

    public HongBaoMessageRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.chat_hongbao_bg);
        // Converts 10dp to pixels by hand from the display density; for example, density 3 gives
        // 30px of padding on every side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setTextColor(0xFFFFFFFF);
        // setTextSize with only a number uses sp units.
        contentView.setTextSize(15);
        stateView = new TextView(context);
        stateView.setTextColor(0xFFFFE4B5);
        stateView.setTextSize(12);
        addView(contentView);
        addView(stateView);
    }

    /**
     * type 1 plain, 2 command; state 0 to grab, 1 grabbed, 2 expired. mine: a packet I sent.
     */
    public void setMessage(int type, String content, int state, boolean mine) {
        this.type = type;
        this.content = content;
        this.state = state;
        // Null or empty content shows the default greeting, but getContent still returns the value
        // that was passed.
        contentView.setText(content == null || content.isEmpty() ? getResources().getString(R.string.chat_hongbao_default) : content);
        int stateText;
        // The order of checks matters. State 1 or 2 wins over everything, so an own packet that
        // was grabbed shows the grabbed text. Only then does mine choose the waiting text. For
        // someone else's packet, type 2 shows the command text and any other type shows the grab
        // text. Any state other than 1 or 2 is treated as waiting to be grabbed; for example,
        // state 0, mine false and type 2 shows the command text.
        if (state == 1) {
            stateText = R.string.chat_hongbao_grabbed;
        } else if (state == 2) {
            stateText = R.string.chat_hongbao_expired;
        } else if (mine) {
            stateText = R.string.chat_hongbao_waiting;
        } else {
            stateText = type == 2 ? R.string.chat_hongbao_command : R.string.chat_hongbao_grab;
        }
        stateView.setText(stateText);
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }
}
