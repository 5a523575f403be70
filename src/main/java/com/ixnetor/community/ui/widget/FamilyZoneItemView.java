/*
 * Lays out one horizontal row in code: a title that takes all spare width, a value text and an
 * optional "›" arrow. The title text and whether the arrow shows come only from XML attributes at
 * construction. After construction, only the value can be changed, through setRightText.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * One row of the family zone: a title on the left, its value on the right, and an arrow when the
 * row opens something.
 *
 * XML: fziv_title, fziv_showArrow (default false).
 */
public class FamilyZoneItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView rightView;
    private final TextView arrowView;

    public FamilyZoneItemView(Context context) {
        this(context, null);
    }

    public FamilyZoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row is at least 44dp tall and has 12dp padding on the left and right but none on top
        // or bottom, so its height comes from this minimum or from the text, whichever is larger.
        setMinimumHeight(DensityUtil.dip2px(context, 44));
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);

        String title = null;
        boolean showArrow = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FamilyZoneItemView);
            title = a.getString(R.styleable.FamilyZoneItemView_fziv_title);
            // With no attrs, or without fziv_showArrow, the arrow stays GONE and takes no space,
            // so the value sits at the right padding.
            showArrow = a.getBoolean(R.styleable.FamilyZoneItemView_fziv_showArrow, false);
            a.recycle();
        }

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(getResources().getColor(R.color.family_zone_item_title));
        titleView.setText(title);
        // Zero width with weight 1 makes the title fill whatever the value and the arrow leave,
        // which pushes both of them to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(getResources().getColor(R.color.family_zone_item_value));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new TextView(context);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        arrowView.setTextColor(getResources().getColor(R.color.family_zone_item_value));
        arrowView.setText("›");
        // Half the row padding, 6dp, separates the value from the arrow.
        arrowView.setPadding(padding / 2, 0, 0, 0);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }
}
