package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A small rounded badge with the sex symbol and the age, pink for women (sex 0) and blue for men.
 */
public class SexAgeView extends TextView {

    public static final int SEX_FEMALE = 0;

    public SexAgeView(Context context) {
        this(context, null);
    }

    public SexAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int h = DensityUtil.dip2px(context, 4);
        setPadding(h, 0, h, 0);
        setSingleLine(true);
    }

    /**
     * Shows "♀ 22" or "♂ 22"; an age of 0 or less shows the symbol alone.
     */
    public void setSex(int sex, int age) {
        boolean female = sex == SEX_FEMALE;
        String symbol = female ? "\u2640" : "\u2642";
        setText(age > 0 ? symbol + " " + age : symbol);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dip2px(getContext(), 8));
        background.setColor(getResources().getColor(female ? R.color.sex_age_female_bg : R.color.sex_age_male_bg));
        setBackground(background);
    }
}
