/*
 * Builds a centred vertical pair: a 24dp-square icon over an 11sp grey label, filled from the
 * itemIcon and itemText attributes. selectIcon sets the selected state on both children together,
 * so state-list drawables on either child switch at the same time. The getters hand out the
 * children for callers to change directly.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * A bottom tab of the main screen: an icon over a label. The icon attribute may be a selector;
 * selectIcon switches it to its selected state.
 */
public class HomePageBottomItemView extends LinearLayout {

    private ImageView mItemIcon;
    private TextView mItemContent;

    public HomePageBottomItemView(Context context) {
        this(context, null);
    }

    public HomePageBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mItemIcon = new ImageView(context);
        // Converts 24dp to pixels with the display density; for example, density 3 gives 72px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mItemIcon, new LayoutParams(iconSize, iconSize));
        mItemContent = new TextView(context);
        mItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // A single fixed colour does not change with the selected state. For the label to follow
        // selectIcon, a colour state list has to be set through getmItemContent.
        mItemContent.setTextColor(getResources().getColor(R.color.gray));
        mItemContent.setGravity(Gravity.CENTER);
        addView(mItemContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomePageBottomItemView);
            // getDrawable returns null when itemIcon is not set, which leaves the icon empty; the
            // 24dp space is still reserved.
            mItemIcon.setImageDrawable(a.getDrawable(R.styleable.HomePageBottomItemView_itemIcon));
            mItemContent.setText(a.getText(R.styleable.HomePageBottomItemView_itemText));
            a.recycle();
        }
    }

    public void selectIcon(boolean selected) {
        mItemIcon.setSelected(selected);
        mItemContent.setSelected(selected);
    }

    public TextView getmItemContent() {
        return mItemContent;
    }

    public View getItemIcon() {
        return mItemIcon;
    }
}
