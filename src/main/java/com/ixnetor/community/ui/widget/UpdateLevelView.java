/*
 * Shows a level label, the time to the next level and a green progress bar inside a bar container.
 * setLevelBarProgress sizes a fresh bar image by how far the current value lies between the
 * previous and next thresholds, scaled against a full width of 190dp.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.surface_animation.utils.DensityUtil;

public class UpdateLevelView extends LinearLayout {


    private RelativeLayout levelBarLayout;

    private YzTextView nextHour;

    private YzTextView currentLevel;

    private ImageView mUpdateLevelGreenBar;


    /**
     * Field initialisers run after the super constructor, so getContext is already available here;
     * the full width is in pixels and is computed once per view.
     */
    private final double TOTAL_LEVEL_LENGHT = DensityUtil.dip2px(getContext(), 190);

    public UpdateLevelView(Context context) {
        this(context, null);
    }

    public UpdateLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_update_level_layout, this, true);

        nextHour = (YzTextView) rootView.findViewById(R.id.next_level_hour);
        nextHour = (YzTextView) rootView.findViewById(R.id.next_level_hour);
        currentLevel = (YzTextView) rootView.findViewById(R.id.current_level);
        levelBarLayout = (RelativeLayout) rootView.findViewById(R.id.level_bar_layout);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setCurrentLevel(int level){
        if(currentLevel != null){
            // Shown as "Lv." followed by the number, so 5 gives "Lv.5".
            currentLevel.setText("Lv."+level);
        }
    }

    public void setNextHour(String time){
        // An empty time leaves the current text unchanged.
        if(nextHour != null && !StringUtils.isEmpty(time)){
            nextHour.setText(time);
        }
    }

    public void setLevelBarProgress(double lastValue,double currentValue,double nextValue){
        // Each call replaces the previous bar view in levelBarLayout.
        if (mUpdateLevelGreenBar != null) {
            // Removing the previous bar before adding a new one keeps exactly one bar in the
            // container.
            levelBarLayout.removeView(mUpdateLevelGreenBar);
        }
        mUpdateLevelGreenBar = new YzImageView(getContext());
        mUpdateLevelGreenBar.setBackgroundResource(R.drawable.shape_level_rank_green_bar);
        // The fraction of the way from last to next, times the full width; for example, last 100,
        // current 150 and next 200 give 0.5 of 190dp. nextValue must differ from lastValue.
        double currentExpLength = (currentValue - lastValue) / (nextValue - lastValue) * TOTAL_LEVEL_LENGHT;
        // The width is truncated to whole pixels, and the bar fills the container's height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) currentExpLength, RelativeLayout.LayoutParams.MATCH_PARENT);
        levelBarLayout.addView(mUpdateLevelGreenBar, params);
    }
}
