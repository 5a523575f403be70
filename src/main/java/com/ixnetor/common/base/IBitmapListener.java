package com.ixnetor.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Results of an image load that also produces a blurred copy.
 */
public interface IBitmapListener {
    void getOriginalBitmap(Bitmap bitmap);

    void getBlurBitmap(Bitmap bitmap);

    void onUiThreadFinish(Drawable drawable);

    void onFail(Exception e);
}
