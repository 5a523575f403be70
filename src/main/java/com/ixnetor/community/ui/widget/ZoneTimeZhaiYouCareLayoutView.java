/*
 * Builds three equal columns in code, each a count above a label, and returns the count views so
 * the setters can change the numbers. Each column gets a fixed id, which lets setMyOnClickListener
 * find it and lets one shared listener tell the columns apart by the view's id. The fans number is
 * also kept as an int, so getZhaiYouFensiCount returns the last value set without reading the text
 * back.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Three counters in a row: online level, fans and follows. Each is clickable
 * (R.id.level_layout, R.id.fensi_layout, R.id.care_about_layout) through setMyOnClickListener.
 */
public class ZoneTimeZhaiYouCareLayoutView extends LinearLayout {

    private final TextView levelCount;
    private final TextView fansCount;
    private final TextView followCount;
    private int fans;

    public ZoneTimeZhaiYouCareLayoutView(Context context) {
        this(context, null);
    }

    public ZoneTimeZhaiYouCareLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        levelCount = addCounter(R.id.level_layout, R.string.zone_level);
        fansCount = addCounter(R.id.fensi_layout, R.string.zone_fans);
        followCount = addCounter(R.id.care_about_layout, R.string.zone_follows);
    }

    private TextView addCounter(int id, int label) {
        LinearLayout item = new LinearLayout(getContext());
        // setMyOnClickListener finds the column by this id, and it is also the id the shared
        // listener receives.
        item.setId(id);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        TextView count = new TextView(getContext());
        count.setGravity(Gravity.CENTER);
        // setTextSize with no unit is in sp.
        count.setTextSize(16);
        // The count shows 0 until one of the setters runs.
        count.setText("0");
        item.addView(count);
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setTextSize(12);
        name.setText(label);
        item.addView(name);
        // Width 0 with weight 1 splits the row into three equal parts.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return count;
    }

    public void setMyOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.level_layout).setOnClickListener(listener);
        findViewById(R.id.fensi_layout).setOnClickListener(listener);
        findViewById(R.id.care_about_layout).setOnClickListener(listener);
    }

    /** liveTime is not shown. */
    public void initLeveAndLiveTime(int lev, int liveTime) {
        levelCount.setText(String.valueOf(lev));
    }

    public void initZhaiYouCareAbout(int fans, int follows) {
        // The fans number goes through its setter so the stored int and the shown text stay the
        // same.
        setYzhaiYouFenSiCount(fans);
        followCount.setText(String.valueOf(follows));
    }

    public void setYzhaiYouFenSiCount(int fans) {
        // This field is what getZhaiYouFensiCount returns; it starts at 0 like the shown text.
        this.fans = fans;
        fansCount.setText(String.valueOf(fans));
    }

    public int getZhaiYouFensiCount() {
        return fans;
    }
}
