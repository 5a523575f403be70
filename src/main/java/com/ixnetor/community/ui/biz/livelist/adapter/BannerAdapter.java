/*
 * Pages a list of banner images for a ViewPager. Each page inflates the item layout, sizes its
 * image to the screen width with one third of that as height, starts the image load through
 * ImageLoaderHelper, and adds itself to the container. The inflated view is also the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Replaced by the constructor's list, so refreshData clears and refills the caller's list
     * object.
     */
    private List<BannerHotData.BannerData> mData = new ArrayList<>();

    /**
     * Screen width in pixels, read once in the constructor; used as page width and, divided by 3,
     * as page height.
     */
    private int mWidth;

    public BannerAdapter(List<BannerHotData.BannerData> mData, Context context) {
        this.mData = mData;
        this.context = context;
        mWidth = ScreenUtils.getScreenWidth(context);
    }

    public void refreshData(List<BannerHotData.BannerData> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent because the view is added to the container below. The cast of
        // the image's layout params assumes its parent in the item layout is a FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_listview_item_view, null);
        YzImageView yzImageView = (YzImageView) view.findViewById(R.id.banner_item_pic_iv);
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams) yzImageView.getLayoutParams();
        // A 1080-pixel-wide screen gives a 1080 by 360 banner; the params are set before addView,
        // so the first layout uses them.
        imgLp.height = mWidth / 3;
        imgLp.width = mWidth;

        loadPicResources(position, yzImageView);
        container.addView(view);
        return view;
    }

    /**
     * @param yzImageView
     * @return void
     * @description 加载图片资源
     */
    private void loadPicResources(final int position, YzImageView yzImageView) {
        LogUtils.debug("--------loadPicResources-----------out = " + Thread.currentThread().getName());
        // The requested image size matches the view size. The listener only logs the position when
        // the original bitmap arrives; failures and the other callbacks do nothing.
        ImageLoaderHelper.getInstance().showFixImage(
                UiTool.getSrcPic(mData.get(position).getImgurl()),
                yzImageView,
                mWidth,
                mWidth / 3,
                -1, new IBitmapListener() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void getOriginalBitmap(Bitmap originalBitmap) {
                LogUtils.debug("--------onAddBanner-----------posiotn = " + position);
            }

            @Override
            public void onUiThreadFinish(Drawable errorDrawable) {

            }

            @Override
            public void getBlurBitmap(Bitmap finalBitmap) {

            }
        });
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;// Object 是 instantiateItem 返回的结果。
    }

	/*
     * (non-Javadoc)
	 *
	 * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
	 */

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the ViewPager discard and rebuild all pages on
        // each notifyDataSetChanged, so refreshed data always appears.
        return PagerAdapter.POSITION_NONE;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
