/*
 * Shows the room's red packet entry, inflated from its layout, with a count badge.
 * setHomgbaoNumber stores the count and shows the badge only when more than one packet is
 * available, so a count of 0 or 1 hides it.
 */
package com.ixnetor.community.ui.widget.diamondhongbao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The red packet entry of the room, with how many packets can be grabbed (shown above 1).
 */
public class RoomHongbaoAvailableNumberView extends FrameLayout {

    private final TextView tvNumber;
    private int number;

    public RoomHongbaoAvailableNumberView(Context context) {
        // Delegates to the attribute constructor so creation in code and in XML inflate the same
        // layout.
        this(context, null);
    }

    public RoomHongbaoAvailableNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_room_hongbao_available, this, true);
        tvNumber = (TextView) findViewById(R.id.tv_hongbao_available_number);
    }

    public void setHomgbaoNumber(int number) {
        this.number = number;
        tvNumber.setText(String.valueOf(number));
        // e.g. 3 shows "3"; 1 hides the badge even though its text is still set.
        tvNumber.setVisibility(number > 1 ? VISIBLE : GONE);
    }
}
