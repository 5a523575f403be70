/*
 * Copies the URL list from the arguments into urls and shows it in a ViewPager, building one image
 * view for each page. A page-change listener keeps the "n/total" text current, and the starting
 * page is applied only when it is in range.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneAlbumBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The album viewer of a zone: the photos full screen, one a page, starting at the tapped one, with
 * "n/total" above. A tap on a photo closes the viewer.
 */
public class ZoneAlbumFragment extends YzBaseFragment<FragmentZoneAlbumBinding, NullModel, NullPresenter> {

    /** ArrayList of String: the photos' full URLs. */
    public static final String EXTRA_URLS = "urls";
    /** int: the photo shown first. */
    public static final String EXTRA_POSITION = "position";

    /**
     * Filled once in initView; the pager adapter reads it for the count and each page.
     */
    private final List<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_album;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        Bundle args = getArguments();
        int position = 0;
        if (args != null) {
            // A missing list leaves an empty pager with a blank index.
            List<String> given = args.getStringArrayList(EXTRA_URLS);
            if (given != null) {
                urls.addAll(given);
            }
            // The starting page defaults to 0.
            position = args.getInt(EXTRA_POSITION, 0);
        }
        binding.vpZoneAlbum.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the image view itself, returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new image view is made for each instantiated page; destroyItem removes it
                // again.
                YzImageView photo = new YzImageView(container.getContext());
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderHelper.getInstance().showMiddleImage(urls.get(position), photo, R.mipmap.icon_zone_photo_placeholder);
                // A tap on any photo closes the viewer.
                photo.setOnClickListener(v -> finish());
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        binding.vpZoneAlbum.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Page 0 is already current. An out-of-range value, for example 5 with 3 photos, is
        // ignored and the viewer stays on the first photo.
        if (position > 0 && position < urls.size()) {
            binding.vpZoneAlbum.setCurrentItem(position, false);
        }
        // Setting the item without a page change fires no onPageSelected, so the index is written
        // here directly; a start of 2 with 4 photos shows "3/4".
        showIndex(binding.vpZoneAlbum.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions count from zero, so page 0 of 3 reads "1/3".
        binding.tvZoneAlbumIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
