/*
 * Builds a fixed horizontal row in code: an optional icon, a title taking the spare width, a frame
 * callers fill with any view, a value text and an optional arrow. The constructor reads the XML
 * attributes first, then adds the children in that left-to-right order. The title, frame and value
 * text are kept in fields for later changes; icon and arrow cannot be reached afterwards.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A row of the "my" pages: optional icon and a title on the left; on the right a slot for a
 * custom view (e.g. a guard's avatar), a value text and an arrow.
 *
 * XML: vzi_title, vzi_rightText, vzi_icon, vzi_showArrow (default true).
 */
public class ViewZoneItem extends LinearLayout {

    private final TextView mTitleTv;
    private final YzTextView mRightTitileTv;
    private final FrameLayout mCustomContent;

    public ViewZoneItem(Context context) {
        this(context, null);
    }

    public ViewZoneItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The minimum lets a row grow for a taller custom view but never shrink below 50 dp.
        setMinimumHeight(DensityUtil.dip2px(context, 50));
        int pad = DensityUtil.dip2px(context, 15);
        setPadding(pad, 0, pad, 0);

        // Defaults when created from code (attrs null) or an attribute is missing: no title or
        // value text, no icon, arrow shown.
        String title = null;
        String rightText = null;
        int icon = 0;
        boolean showArrow = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewZoneItem);
            title = a.getString(R.styleable.ViewZoneItem_vzi_title);
            rightText = a.getString(R.styleable.ViewZoneItem_vzi_rightText);
            icon = a.getResourceId(R.styleable.ViewZoneItem_vzi_icon, 0);
            showArrow = a.getBoolean(R.styleable.ViewZoneItem_vzi_showArrow, true);
            // The TypedArray is recycled once all four values are read.
            a.recycle();
        }

        // Resource id 0 means no icon attribute; the title is then the first child.
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.rightMargin = DensityUtil.dip2px(context, 10);
            addView(iconView, iconParams);
        }

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleTv.setTextColor(getResources().getColor(R.color.zone_item_title));
        mTitleTv.setText(title);
        // Zero width with weight 1 gives the title all leftover width, pushing the frame, value
        // text and arrow to the right edge.
        addView(mTitleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Empty until setCustomContentView fills it; its 8 dp right margin stays even when empty.
        mCustomContent = new FrameLayout(context);
        LayoutParams customParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        customParams.rightMargin = DensityUtil.dip2px(context, 8);
        addView(mCustomContent, customParams);

        mRightTitileTv = new YzTextView(context);
        mRightTitileTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTitileTv.setTextColor(getResources().getColor(R.color.zone_item_right));
        mRightTitileTv.setText(rightText);
        addView(mRightTitileTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (showArrow) {
            // The arrow is a text glyph, not an image, in the value text's colour.
            TextView arrow = new TextView(context);
            arrow.setText("\u203A");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            arrow.setTextColor(getResources().getColor(R.color.zone_item_right));
            LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowParams.leftMargin = DensityUtil.dip2px(context, 6);
            addView(arrow, arrowParams);
        }
    }

    /**
     * The value text on the right, for callers that style it.
     */
    public YzTextView getmRightTitileTv() {
        return mRightTitileTv;
    }

    public void setRightTextContent(String text) {
        mRightTitileTv.setText(text);
    }

    /**
     * Puts a view into the slot left of the value text, replacing the one there.
     */
    public void setCustomContentView(View view) {
        // Clearing first keeps at most one view in the slot; a null view just empties it, as
        // removeCustomContentView does.
        mCustomContent.removeAllViews();
        if (view != null) {
            mCustomContent.addView(view);
        }
    }

    public void removeCustomContentView() {
        mCustomContent.removeAllViews();
    }
}
