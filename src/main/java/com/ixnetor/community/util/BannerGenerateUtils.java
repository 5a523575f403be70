package com.ixnetor.community.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.BannerAdapter;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;

import java.util.ArrayList;
import java.util.List;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * Makes the banner header of the hot lists: an auto-scrolling pager of the banner hot data's images
 * (a third of the screen width high) with a dot per banner. Tapping a banner opens its page.
 */
public class BannerGenerateUtils {

    private final List<BannerHotData.BannerData> mBanners = new ArrayList<>();
    private AutoScrollViewPager mViewPager;
    private LinearLayout mDotLayout;
    private boolean mAutoScroll;

    /**
     * Reads the banners (from the hot data store, else from the server) and, when there are any,
     * hands a new header to the display listener. Without banners no header is made.
     */
    public void generateBannerHeader(final Context context, final BannerDisplayListener displayListener,
                                     final ViewPager.OnPageChangeListener pageChangeListener,
                                     final AutoScrollViewPager.OnPageClickListener pageClickListener) {
        HotDataUpdateHelper.getInstance().getHotDataObjByType(BannerHotData.class, HotDataUpdateHelper.HotDataType.BANNER_DATA,
                new HotDataUpdateHelper.HotDataCallback<BannerHotData>() {
                    @Override
                    public void success(BannerHotData bean) {
                        if (CollectionsUtils.isEmpty(bean.getData())) {
                            return;
                        }
                        displayListener.onAddBanner(createHeader(context, bean.getData(), pageChangeListener, pageClickListener));
                    }

                    @Override
                    public void fail() {
                    }
                });
    }

    private View createHeader(Context context, List<BannerHotData.BannerData> banners, ViewPager.OnPageChangeListener pageChangeListener,
                              AutoScrollViewPager.OnPageClickListener pageClickListener) {
        View header = LayoutInflater.from(context).inflate(R.layout.view_livelist_banner_header, null);
        mViewPager = (AutoScrollViewPager) header.findViewById(R.id.banner_view_pager);
        mDotLayout = (LinearLayout) header.findViewById(R.id.banner_dot_layout);
        mViewPager.getLayoutParams().height = ScreenUtils.getScreenWidth(context) / 3;
        mBanners.clear();
        mBanners.addAll(banners);
        mViewPager.setAdapter(new BannerAdapter(new ArrayList<>(mBanners), context));
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setOnPageClickListener(pageClickListener);
        mDotLayout.removeAllViews();
        int margin = DensityUtil.dip2px(context, 3);
        for (int i = 0; i < mBanners.size(); i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.shape_livelist_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            mDotLayout.addView(dot, params);
        }
        // One banner needs no dots.
        mDotLayout.setVisibility(mBanners.size() > 1 ? View.VISIBLE : View.GONE);
        setBannerDotLayoutViewSelection(0);
        if (mAutoScroll) {
            mViewPager.startAutoScroll();
        }
        return header;
    }

    /**
     * Scrolls the banner on by itself (also when it comes later).
     */
    public void startAutoScroll() {
        mAutoScroll = true;
        if (mViewPager != null) {
            mViewPager.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
    }

    /**
     * Marks the dot of the shown banner.
     */
    public void setBannerDotLayoutViewSelection(int position) {
        if (mDotLayout == null) {
            return;
        }
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            mDotLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Opens the page of the tapped banner (with the share button when the banner allows sharing);
     * a banner without a link does nothing.
     *
     * @param baseView the screen that opens the page
     * @param fragment the screen the banner is on
     */
    public void onPageClick(BaseView baseView, int position, BaseView fragment) {
        if (position < 0 || position >= mBanners.size()) {
            return;
        }
        BannerHotData.BannerData banner = mBanners.get(position);
        if (StringUtils.isEmpty(banner.getUrl())) {
            return;
        }
        GoWebHelper.getInstance().goWebShare(baseView != null ? baseView : fragment, banner.getUrl(), true, banner.getIsshare() == 1);
    }
}
