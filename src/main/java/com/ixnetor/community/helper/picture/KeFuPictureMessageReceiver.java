/*
 * Downloads the thumbnail of a customer-service picture message in the background, decodes it into
 * a small bitmap that is cached by file path, saves that bitmap in the temp picture folder, and
 * reports the result through PictureDownloadCallback. receivePicture skips an image whose imgKey
 * is already in the shared concurrent set. Otherwise a pooled thread builds the local "blur_"
 * target path from object_path and starts an Rx download composed with RxSchedulers.io_main.
 * OnDownSmallPicCallback finishes the work and removes the key on success or error, so the same
 * image can be requested again.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;

import io.netty.util.internal.ConcurrentSet;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Subscriber;

/***
 * 客服图片消息类
 */
public class KeFuPictureMessageReceiver {

	/**
	 * volatile is needed for the double-checked locking in getInstance, so no thread can see a
	 * half-built instance.
	 */
	private static volatile KeFuPictureMessageReceiver instance = null;
	private ExecutorService executorService = Executors.newCachedThreadPool();
	private ExecutorService voiceExecutorService = Executors.newCachedThreadPool();
	/**
	 * Holds the imgKey of each image whose download is in flight; add returns false for a key
	 * already present.
	 */
	private Set<String> msgSet = new ConcurrentSet<String>();

	private KeFuPictureMessageReceiver() {
	}

	public static KeFuPictureMessageReceiver getInstance() {
		if (instance == null) {
			synchronized (KeFuPictureMessageReceiver.class) {
				if (instance == null) {
					instance = new KeFuPictureMessageReceiver();
				}
			}
		}

		return instance;
	}

	/**
	 * 收到图片信息，下载小图；同一图片正在下载时忽略
	 */
	public void receivePicture(final SinglePictureMessage message, final PictureDownloadCallback callback) {
		// A second call with the same imgKey before the first one finishes is dropped, and its
		// callback is never invoked.
		if (msgSet.add(message.imgKey)) {
			executorService.submit(new Runnable() {
				@Override
				public void run() {
					String bigPath = message.object_path;
					boolean started = false;
					// The local name comes from object_path even though thumbnail_path is what
					// gets downloaded, e.g. "a/b/c.jpg" gives "c.jpg" and a target of "blur_c.jpg"
					// in the temp folder.
					if (bigPath != null && bigPath.contains("/")) {
						String fileName = bigPath.substring(bigPath.lastIndexOf("/") + 1);
						File pic = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, "blur_" + fileName);
						if (pic != null) {
							String smallPicPath = pic.getAbsolutePath();
							HttpUtils.downLoadFile(message.thumbnail_path, smallPicPath).compose(RxSchedulers.io_main())
									.subscribe(new OnDownSmallPicCallback(message, callback));
							started = true;
						}
					}
					// A null or slash-free object_path, or no temp folder, still goes through the
					// subscriber, so the caller gets onFailed and the imgKey is released.
					if (!started) {
						rx.Observable.<File>error(new IllegalArgumentException("object_path not handled"))
								.compose(RxSchedulers.<File>io_main())
								.subscribe(new OnDownSmallPicCallback(message, callback));
					}
				}
			});
		}
	}

	private class OnDownSmallPicCallback extends Subscriber<File> {
		private SinglePictureMessage message;
		private PictureDownloadCallback callback;

		public OnDownSmallPicCallback(SinglePictureMessage message, PictureDownloadCallback callback) {
			super();
			this.message = message;
			this.callback = callback;
		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			if (callback != null) {
				callback.onFailed();
			}
			// Releasing the key on failure lets a later receivePicture call retry the same image.
			msgSet.remove(message.imgKey);

		}

		@Override
		public void onNext(File result) {
			LogUtils.debug("下载小图成功...");
			// The last path segment, e.g. "blur_c.jpg", is reused as the name of the rewritten
			// bitmap file.
			String blurBitmapName = result.getAbsolutePath().substring(result.getAbsolutePath().lastIndexOf("/") + 1);
			String smallPicPath = result.getAbsolutePath();
			// The cache is keyed by the full local path, so an image already decoded skips
			// decoding and rewriting.
			Bitmap bitmap = BlurImageCache.getInstance().get(result.getAbsolutePath());
			if (bitmap == null) {
				LogUtils.debug("result-->>" + result.getAbsolutePath());
				// The decoded bitmap is cached under the same path that the lookup above uses.
				bitmap = ImageUtil.decodeBitmapFromFile(smallPicPath, 80, 80);
				BlurImageCache.getInstance().put(smallPicPath, bitmap);
				File file = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP);
				if (file != null) {
					// The downloaded original is deleted first, then the decoded bitmap is saved
					// in its place under the same name at quality 100.
					if (FileUtil.deleteFileIfExists(result.getAbsolutePath())) {
						LogUtils.debug("=====================删掉了小图的原图=============================");
					}
					ImageUtil.saveBitmap(file.getAbsolutePath(), blurBitmapName, bitmap, 100);
				}
			}
			// If decoding yields null, the callback is not notified at all, but the key is still
			// released below.
			if (bitmap != null) {
				LogUtils.debug("bitmap != null");
				LogUtils.debug("存入的key-->>" + smallPicPath);
				// thumbnail_path now points to the local file, which is also the cache key.
				message.thumbnail_path = smallPicPath;
				message.state = 1024;
				if (callback != null) {
					callback.onSmallPictureSuccess(message);
				}
			}
			msgSet.remove(message.imgKey);
		}
	}

	public interface PictureDownloadCallback {
		public void onSmallPictureSuccess(SinglePictureMessage message);

		public void onFailed();

	}

}
