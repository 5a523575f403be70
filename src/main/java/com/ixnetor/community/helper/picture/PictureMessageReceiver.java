/*
 * Downloads the full-size picture of a single-chat message into the temp picture folder on a
 * pooled thread and reports the result through PictureDownloadCallback. It does not deduplicate
 * requests. OnDownbigPicCallback rewrites object_path to the local file. When no cached bitmap
 * exists for thumbnail_path, it decodes a small bitmap from the big picture and saves it as a
 * "blur_" file, whose path goes in thumbnail_path_temp.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.RxSchedulers;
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
 * 单聊图片消息类
 */
public class PictureMessageReceiver {

	private static volatile PictureMessageReceiver instance = null;
	private ExecutorService executorService = Executors.newCachedThreadPool();
	private ExecutorService voiceExecutorService = Executors.newCachedThreadPool();
	private Set<String> msgSet = new ConcurrentSet<String>();

	private PictureMessageReceiver() {
	}

	public static PictureMessageReceiver getInstance() {
		if (instance == null) {
			synchronized (PictureMessageReceiver.class) {
				if (instance == null) {
					instance = new PictureMessageReceiver();
				}
			}
		}

		return instance;
	}

	/**
	 * 收到单聊图片信息，下载大图
	 */
	public void receivePicture(final SinglePictureMessage message, final PictureDownloadCallback callback) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				String bigPath = message.object_path;
				// When object_path has no slash nothing is downloaded, and the callback is never
				// called.
				if (bigPath.contains("/")) {
					String fileName = bigPath.substring(bigPath.lastIndexOf("/") + 1);
					File bigPicFile = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, fileName);
					// Without a temp folder, an error is routed to the subscriber so the caller
					// still receives onFailed.
					if (bigPicFile == null) {
						rx.Observable.<File>error(new IllegalStateException("no picture folder"))
								.compose(RxSchedulers.<File>io_main())
								.subscribe(new OnDownbigPicCallback(message, callback));
						return;
					}
					String bigPicPath = bigPicFile.getAbsolutePath();
					// The big picture keeps its remote file name, e.g. "a/b/c.jpg" is saved as
					// "c.jpg" in the temp folder.
					HttpUtils.downLoadFile(message.object_path, bigPicPath).compose(RxSchedulers.io_main())
							.subscribe(new OnDownbigPicCallback(message, callback));
				}
			}
		});
	}

	private class OnDownbigPicCallback extends Subscriber<File> {
		private SinglePictureMessage message;
		private PictureDownloadCallback callback;

		public OnDownbigPicCallback(SinglePictureMessage message, PictureDownloadCallback callback) {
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

		}

		@Override
		public void onNext(File result) {
			LogUtils.debug("下载大图成功...");
			// For a download saved as "c.jpg" this gives "blur_c.jpg".
			String blurBitmapName = "blur_" + result.getAbsolutePath().substring(result.getAbsolutePath().lastIndexOf("/") + 1);
			String bigPicPath = result.getAbsolutePath();
			// From here on, object_path refers to the local copy instead of the remote path.
			message.object_path = bigPicPath;
			// A hit under thumbnail_path means no blur file is written and thumbnail_path_temp
			// stays unchanged.
			Bitmap bitmap = BlurImageCache.getInstance().get(message.thumbnail_path);
			if (bitmap == null) {
				LogUtils.debug("result-->>" + result.getAbsolutePath());
				bitmap = ImageUtil.decodeBitmapFromFile(bigPicPath, 80, 80);
				File tempFile = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP);
				if (tempFile != null) {
					ImageUtil.saveBitmap(tempFile.getAbsolutePath(), blurBitmapName, bitmap, 100);
					// Records where the small bitmap was saved.
					message.thumbnail_path_temp = tempFile.getAbsolutePath() + "/" + blurBitmapName;
				}
			}
			// A null decode result means the callback gets neither success nor failure.
			if (bitmap != null) {
				LogUtils.debug("bitmap != null");
				LogUtils.debug("存入的key-->>" + bigPicPath);
				message.state = 1024;
				if (callback != null) {
					callback.onSmallPictureSuccess(message);
				}
			}
		}
	}

	public interface PictureDownloadCallback {
		public void onSmallPictureSuccess(SinglePictureMessage message);

		public void onFailed();

	}

}
