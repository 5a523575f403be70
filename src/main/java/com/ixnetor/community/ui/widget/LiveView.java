/*
 * Builds a pill-shaped badge in code: a background with an 8dp corner radius and 5dp side padding
 * around one single-line, white, 10sp text. The badge starts hidden, and only setLive shows it, by
 * formatting the level into a string resource when the level is above zero.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * The live-level badge ("Lv.3" on a red pill) of an anchor. Hidden while the level is 0 or less.
 */
public class LiveView extends LinearLayout {

    private final TextView levelText;

    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        background.setColor(getResources().getColor(R.color.live_view_bg));
        setBackground(background);
        int h = DensityUtil.dip2px(context, 5);
        setPadding(h, 0, h, 0);
        levelText = new TextView(context);
        levelText.setTextColor(0xFFFFFFFF);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        levelText.setSingleLine(true);
        addView(levelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden from the start, so the badge takes no space until setLive receives a positive
        // level.
        setVisibility(GONE);
    }

    public void setLive(int lev) {
        // A level of 0 or less clears the text and uses GONE rather than INVISIBLE, so the badge
        // takes no room in the layout.
        if (lev > 0) {
            levelText.setText(getResources().getString(R.string.live_view_level, lev));
            setVisibility(VISIBLE);
        } else {
            levelText.setText("");
            setVisibility(GONE);
        }
    }
}
