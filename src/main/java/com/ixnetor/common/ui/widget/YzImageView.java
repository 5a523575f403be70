package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view, the target that ImageLoaderHelper loads pictures into.
 */
public class YzImageView extends ImageView {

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
     * The picture shown until one is loaded (replaces what is shown now).
     */
    public void setPlaceholderImage(int resId) {
        setImageResource(resId);
    }
}
