/*
 * Shared base for the room-list adapters. It holds the room list and presenter, binds each row's
 * room, position and presenter into its data binding, and loads the cover image through a memory
 * cache before passing it to the binding. Subclasses choose layouts and may override onBindView,
 * reusing bindBitmap and mBoundUrls to keep late image results off recycled rows.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.BR;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.helper.LruImageCache;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseLiveAdapter extends BaseBindingAdapter {
	protected List<RoomEntity> mRoomList = new ArrayList<>();
	protected CommonPresenter presenter;
	protected LruImageCache mImageCache;
	/**
	 * Holds the latest url requested per binding; weak keys let bindings that are no longer
	 * referenced drop out.
	 */
	protected final Map<ViewDataBinding, String> mBoundUrls = new WeakHashMap<>();

	public BaseLiveAdapter(List<RoomEntity> list, CommonPresenter presenter) {
		mRoomList = list;
		this.presenter = presenter;

		ActivityManager am = (ActivityManager) presenter.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// One eighth of the memory ActivityManager reports as available, in bytes; 2 GiB available
		// gives 268435456.
		int maxMemory = (int) (memoryInfo.availMem / 8);// 分配 内存大小的8分之一
		mImageCache = new LruImageCache(maxMemory);
	}

	@Override
	public void onBindView(final ViewDataBinding binding, final int position) {
		binding.setVariable(BR.room, mRoomList.get(position));
		binding.setVariable(BR.position, position);
		binding.setVariable(BR.presenter, presenter);

		final String url = UiTool.getSrcPic(mRoomList.get(position).getFaceimg());
		// Recorded before loading so the callback can tell whether this binding has since been
		// rebound.
		mBoundUrls.put(binding, url);
		bindBitmap(YzApplication.context,
				url, new BindCallBack() {

					@Override
					public void loadSuc(Bitmap bitmap) {
						// This is a reference comparison with the captured url. If the binding was
						// rebound to another row meanwhile, its entry is another string and the
						// late bitmap is dropped.
						if (mBoundUrls.get(binding) == url) {
							binding.setVariable(BR.bitmap, bitmap);
						}
					}
				});

	}

	protected void bindBitmap(Context context, final String url, final BindCallBack callBack) {
		// On a cache hit the callback runs at once, inside the bind. On a miss it runs later from
		// the Glide target, and only on success.
		if (mImageCache.get(url) != null) {
			callBack.loadSuc(mImageCache.get(url));
		} else {
			ImageLoaderHelper.getInstance().loadImageView(context, url, -1, new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {

					try {
						// The image is scaled to 100 by 100 in ARGB_4444 before caching, so the
						// cache holds thumbnails. A conversion failure is printed, and no callback
						// happens.
						Bitmap bitmap = ImageUtil.drawableToBitmap(resource, 100, 100, Bitmap.Config.ARGB_4444);
						mImageCache.put(url, bitmap);
						callBack.loadSuc(bitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, 100, 100);
		}
	}

	public interface BindCallBack {
		void loadSuc(Bitmap bitmap);
	}

	@Override
	public int getItemCount() {
		return mRoomList == null ? 0 : mRoomList.size();
	}

}
