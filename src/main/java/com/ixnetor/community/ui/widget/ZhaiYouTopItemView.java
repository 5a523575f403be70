/*
 * Stacks a 64dp square icon above a white 13sp label, centred horizontally, both built in code.
 * Their content comes only from the ztiIcon and ztiText attributes, read once in the constructor;
 * with no attributes both stay empty.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * A round button: an icon with its label below (attributes ztiIcon, ztiText).
 */
public class ZhaiYouTopItemView extends LinearLayout {
    public ZhaiYouTopItemView(Context context) {
        this(context, null);
    }

    public ZhaiYouTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView iconView = new ImageView(context);
        // 64dp in pixels, for example 128 px at density 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is an eighth of the icon size, 8dp, so 16 px at density 2.
        textParams.topMargin = size / 8;
        addView(textView, textParams);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZhaiYouTopItemView);
            // getDrawable returns null when ztiIcon is absent, which leaves the icon empty.
            iconView.setImageDrawable(a.getDrawable(R.styleable.ZhaiYouTopItemView_ztiIcon));
            textView.setText(a.getText(R.styleable.ZhaiYouTopItemView_ztiText));
            a.recycle();
        }
    }
}
