/*
 * Overlays two icons at the bottom-right corner of a backgrounded RelativeLayout: a level icon and
 * a second, separately sized icon. Each setter clears one or both icons before drawing, and
 * LevelManagerUtils is called with the level to update the colors and icon images. onLayout brings
 * the level icon to the front on every layout pass.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.util.LevelManagerUtils;

public class RichBgWithIconView extends RelativeLayout {
    /**
     * Base width from the width attribute, in pixels; the icon sizes are fractions of it.
     */
    private int width;
    private YzImageView yivLevelIcon;//级别图标
    private YzImageView yivgfIcon;//贵族图标
    private LayoutParams iconLayoutParam;
    private LayoutParams iconLayoutParamgf;

    public RichBgWithIconView(Context context) {
        super(context);
        initView(context, null);
    }

    public RichBgWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.shape_rich_bg_with_icon);
        yivLevelIcon = new YzImageView(getContext());
        yivgfIcon = new YzImageView(getContext());
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichBgWithIconView);
            // Each dimension below uses -1 to mean "not set", so an attribute that resolves to
            // exactly -1 px behaves as if it were absent.
            width = (int) typedArray.getDimension(R.styleable.RichBgWithIconView_width, 40);
            int iconWidth = (int) typedArray.getDimension(R.styleable.RichBgWithIconView_iconWidth, -1);
            int iconHeight = (int) typedArray.getDimension(R.styleable.RichBgWithIconView_iconHeight, -1);
            int marginRight = (int) typedArray.getDimension(R.styleable.RichBgWithIconView_iconMarginRight, -1);
            int marginBottom = (int) typedArray.getDimension(R.styleable.RichBgWithIconView_iconMarginBottom, -1);
            typedArray.recycle();
            // With width 100, ratioWidth is 35 and ratioHeight is 28, so unset icon dimensions
            // fall back to 35 and the second icon is 28 by 28.
            int ratioWidth = (int) (width * 0.35);
            int ratioHeight = (int) (width * 0.28);

            iconWidth = iconWidth == -1 ? ratioWidth : iconWidth;
            iconHeight = iconHeight == -1 ? ratioWidth : iconHeight;
            iconLayoutParam = new LayoutParams(iconWidth, iconHeight);
            if (marginRight != -1) {
                iconLayoutParam.rightMargin = marginRight;
            }
            if (marginBottom != -1) {
                iconLayoutParam.bottomMargin = marginBottom;
            }
            iconLayoutParamgf = new LayoutParams(ratioHeight, ratioHeight);
        } else {
            // Without attributes, the icons get fixed squares of 40 and 20 pixels.
            iconLayoutParam = new LayoutParams(40, 40);
            iconLayoutParamgf = new LayoutParams(20, 20);

        }
        // Both icons are pinned to the same bottom-right corner, so they overlap and drawing order
        // decides which one shows on top.
        iconLayoutParam.addRule(ALIGN_PARENT_BOTTOM);
        iconLayoutParam.addRule(ALIGN_PARENT_RIGHT);
        addView(yivLevelIcon, iconLayoutParam);
        iconLayoutParamgf.addRule(ALIGN_PARENT_BOTTOM);
        iconLayoutParamgf.addRule(ALIGN_PARENT_RIGHT);
        addView(yivgfIcon, iconLayoutParamgf);
    }

    /**
     * 通过等级显示背景
     */
    public void setFaceBgAndLevelIconByLevel(int level) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        // Clears the second icon and passes the level and this view to LevelManagerUtils. Level 0
        // shows a transparent image instead of a level icon.
        yivgfIcon.setImageResource(0);
        LevelManagerUtils.getInstance().updateLevelUiColor(level, this, false);
        if (level == 0) {
            yivLevelIcon.setImageResource(R.drawable.transparent_bg);
        } else {
            LevelManagerUtils.getInstance().updateLevelUiIcon(level, yivLevelIcon);
        }
    }

    public void setIconRes(int drawableId) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        // Clears the level icon, then shows the given drawable in the second icon and raises it.
        yivLevelIcon.setImageResource(0);
        yivgfIcon.setImageResource(drawableId);
        yivgfIcon.bringToFront();
    }

    public void setIconResByLevel(int level) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        // Both icons are cleared, then the level image is drawn into the second icon rather than
        // the level icon.
        yivLevelIcon.setImageResource(0);
        yivgfIcon.setImageResource(0);
        LevelManagerUtils.getInstance().updateLevelUiIcon(level, yivgfIcon);
        yivgfIcon.bringToFront();
    }

    public void setLevelIconByLevel(int level) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        // Same as setFaceBgAndLevelIconByLevel, but without the updateLevelUiColor call.
        yivgfIcon.setImageResource(0);
        if (level == 0) {
            yivLevelIcon.setImageResource(R.drawable.transparent_bg);
        } else {
            LevelManagerUtils.getInstance().updateLevelUiIcon(level, yivLevelIcon);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-raises the level icon after every layout. setIconRes and setIconResByLevel clear the
        // level icon, so the raised second icon still shows.
        if (yivLevelIcon != null) {
            yivLevelIcon.bringToFront();
        }
    }

}
