/*
 * Builds a row of five numbered buttons and, once a config is handed in, loads the tapped level's
 * preset into it and marks that button selected. Taps have no effect until
 * initPresetFilterSettings supplies a non-null config, because selectLevel returns at once without
 * one.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.helper.live.filter.AbsFilterConfig;

/**
 * The beauty levels (1 to 5) the anchor picks from; picking one loads that preset into the
 * current beauty config.
 */
public class BeautyFilterSettingsPopupView extends LinearLayout {

    /**
     * Number of level buttons built; levels run from 1 to this value.
     */
    public static final int LEVELS = 5;

    private AbsFilterConfig config;

    public BeautyFilterSettingsPopupView(Context context) {
        this(context, null);
    }

    public BeautyFilterSettingsPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.shape_gift_num_popup_bg);
        for (int level = 1; level <= LEVELS; level++) {
            // A copy of the loop counter, since the click lambda needs an effectively final value.
            final int value = level;
            TextView item = new TextView(context);
            item.setText(String.valueOf(level));
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.selector_beauty_level_text));
            item.setOnClickListener(v -> selectLevel(value));
            // 40dp in pixels, e.g. 120 px at density 3, with a fifth of that (24 px) as the margin
            // on each side.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 5;
            addView(item, lp);
        }
    }

    /**
     * The config the levels load into (null: no beauty yet, the levels do nothing).
     */
    public void initPresetFilterSettings(AbsFilterConfig config) {
        this.config = config;
        setEnabled(config != null);
    }

    public void selectLevel(int level) {
        if (config == null) {
            return;
        }
        config.loadPresetLevel(level);
        // Child i holds level i + 1, so selectLevel(3) selects the third button and clears the
        // rest; a level outside 1 to LEVELS leaves none selected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i + 1 == level);
        }
    }
}
