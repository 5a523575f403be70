package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.util.UiTool;

/**
 * The guard's avatar in a my-info row: a level ring with the avatar in it and a hat on top (for
 * the one who guards me: isBeGuarded; else the one I guard).
 */
public class ViewZoneGuardBeGuardedCircle extends FrameLayout {

    private final RichBgWithIconView richBg;
    private final YzImageView face;
    private final ImageView hat;

    public ViewZoneGuardBeGuardedCircle(Context context, boolean isBeGuarded) {
        super(context);
        int size = dp(36);
        richBg = new RichBgWithIconView(context);
        addView(richBg, new LayoutParams(size, size, Gravity.CENTER));
        face = new YzImageView(context);
        face.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(face, new LayoutParams(size - dp(6), size - dp(6), Gravity.CENTER));
        hat = new ImageView(context);
        hat.setImageResource(isBeGuarded ? R.mipmap.icon_guard_hat_be_guarded : R.mipmap.icon_guard_hat);
        addView(hat, new LayoutParams(dp(14), dp(14), Gravity.TOP | Gravity.END));
    }

    /** The avatar path ("" for none: the placeholder shows). */
    public void loadHeaderFace(String facePath) {
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(facePath), face);
    }

    public void setRichBgWithIconViewAttr(int level) {
        richBg.setFaceBgAndLevelIconByLevel(level);
    }

    public void setHatVisiable(boolean visible) {
        hat.setVisibility(visible ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
