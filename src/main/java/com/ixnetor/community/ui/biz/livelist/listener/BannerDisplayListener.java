package com.ixnetor.community.ui.biz.livelist.listener;

import android.view.View;

/**
 * Receives the banner header once its banners are known (BannerGenerateUtils).
 */
public interface BannerDisplayListener {
    void onAddBanner(View bannerView);
}
