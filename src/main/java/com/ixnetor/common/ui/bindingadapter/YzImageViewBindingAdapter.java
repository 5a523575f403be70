/*
 * Binding adapter that loads the bound URL into a YzImageView with the shared ImageLoaderHelper's
 * showSmallImage.
 */
package com.ixnetor.common.ui.bindingadapter;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;

/**
 * Data binding adapters of YzImageView.
 */
public class YzImageViewBindingAdapter {

    public static void loadImage(YzImageView view, String url) {
        ImageLoaderHelper.getInstance().showSmallImage(url, view);
    }
}
