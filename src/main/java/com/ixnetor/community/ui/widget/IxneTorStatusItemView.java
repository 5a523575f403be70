/*
 * A centred 12sp badge on a selector background. setLevel sets the number shown as "Lv.N", and
 * setReached switches the selected state and the text colour, white or grey, together.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * One of the five invite level badges: "Lv.N", coloured once the level is reached (selected).
 */
public class IxneTorStatusItemView extends TextView {

    private int level;

    public IxneTorStatusItemView(Context context) {
        this(context, null);
    }

    public IxneTorStatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackgroundResource(R.drawable.selector_ixnetor_status);
        // Starts unreached, so the badge is grey until setReached(true).
        setReached(false);
    }

    public void setLevel(int level) {
        this.level = level;
        // The level is kept and shown as given, with no range check; for example, 0 shows "Lv.0".
        setText("Lv." + level);
    }

    public int getLevel() {
        return level;
    }

    public void setReached(boolean reached) {
        setSelected(reached);
        setTextColor(getResources().getColor(reached ? R.color.white : R.color.gray));
    }
}
