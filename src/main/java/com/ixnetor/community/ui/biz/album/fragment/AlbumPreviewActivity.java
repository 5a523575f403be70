/*
 * Pages through the pictures handed in by the album picker's preview intent, one ImageView per
 * page. initView reads the AlbumPreviewEntity extra, closes at once when it is missing or empty,
 * and otherwise installs the pager and sets the title for the first page. onPageSelected keeps the
 * title as a position/count string. send only reports RESULT_OK, with no data, so the caller sends
 * its own selection.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.databinding.FragmentAlbumPreviewBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.AlbumPreviewEntity;
import com.ixnetor.community.ui.widget.YZTitleBar;

import java.util.List;

/**
 * The ticked pictures of the album picker, one page each; send gives RESULT_OK back.
 */
public class AlbumPreviewActivity extends BaseActivity<FragmentAlbumPreviewBinding, NullModel, NullPresenter> {

    public static final String EXTRA_PREVIEW = "extra_album_preview";

    public final ObservableField<String> mTitle = new ObservableField<>();

    private List<AlbumPhotoEntity> images;

    @Override
    protected int getLayoutId() {
        return com.ixnetor.community.R.layout.fragment_album_preview;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        AlbumPreviewEntity entity = getIntent().getParcelableExtra(EXTRA_PREVIEW);
        // A missing entity or a null or empty image list ends the screen before the pager, the
        // binding or the title is set up.
        if (entity == null || entity.getImages() == null || entity.getImages().isEmpty()) {
            finish();
            return;
        }
        images = entity.getImages();
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setImageBitmap(ImageUtil.decodeBitmapFromFile(images.get(position).path, 1280, 1280));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        binding.setFragment(this);
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        // The title counts from 1: position 0 of 3 pictures gives 1/3.
        mTitle.set((position + 1) + "/" + images.size());
    }

    public void onTitleBarClick(View view, int clickId) {
        if (clickId == YZTitleBar.CLICK_LEFT) {
            finish();
        }
    }

    public void send() {
        // No data is attached; AlbumSelectActivity answers RESULT_OK on REQUEST_PREVIEW by sending
        // its own ticked list.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
