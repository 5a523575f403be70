package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view, the target that ImageLoaderHelper loads pictures into.
 */
public class YzImageView extends ImageView {

    private int placeholderRes;

    public YzImageView(Context context) {
        super(context);
    }

    public YzImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YzImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This view's own placeholder: shown at once while the view has no picture, and used by
     * ImageLoaderHelper's loads into this view that name no placeholder (instead of the app's
     * default).
     */
    public void setPlaceholderImage(int resId) {
        placeholderRes = resId;
        if (getDrawable() == null && resId != 0) {
            setImageResource(resId);
        }
    }

    /**
     * The placeholder set with setPlaceholderImage, 0 when none.
     */
    public int getPlaceholderImage() {
        return placeholderRes;
    }


}
