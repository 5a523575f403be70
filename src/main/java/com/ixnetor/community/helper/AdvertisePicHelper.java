/*
 * Keeps one launch-ad image file on public storage in step with the server and decodes it for
 * display. verifyAdPic sends the MD5 of the cached file to the server, or an empty string when no
 * file exists. Depending on the reply, it starts downLoadPic and writes the "AdPicDisplay"
 * preference. downLoadPic writes to that same file and removes it when the hash check or the
 * download fails. getLocalLaunchAdPic later needs both that flag and the file before it emits a
 * Bitmap scaled to the screen.
 */
package com.ixnetor.community.helper;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.community.util.UiTool;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class AdvertisePicHelper {
    /**
     * Holds the lazily created instance that getInstance returns.
     */
    public static AdvertisePicHelper advertisePicHelper;
    /**
     * The single cache path for the ad: downloads overwrite it, and both the existence check and
     * the decoder read it.
     */
    private File picfile;

    public AdvertisePicHelper() {
        picfile = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_TYPE_AD, "launchAd");
    }

    public static AdvertisePicHelper getInstance() {
        if (advertisePicHelper == null) {
            advertisePicHelper = new AdvertisePicHelper();
        }
        return advertisePicHelper;
    }

    public void verifyAdPic() {
        if (picfile == null) {
            LogUtils.e("SD 卡读取有问题");
            return;
        }
        String MD5 = "";
        // Only an existing file is hashed, so with no cached image the request carries the empty
        // string.
        if (isAdPicExist()) {
            MD5 = MD5Utils.getFileMD5String(new File(picfile.getAbsolutePath()));
        }
        HttpUtils.getAdvertisePic(MD5)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<AdvertisePicEntity>() {
                    @Override
                    public void onSuccess(AdvertisePicEntity result) {
                        // New data triggers a download, code -2 turns display off and code -3
                        // turns it on without downloading; any other reply leaves the flag as it
                        // was.
                        if (result.httpRequestHasData()) {
                            //图片需要更新
                            downLoadPic(result.splashMd5, result.imgurl);
                            // The flag is written as soon as the download starts, not when it
                            // ends, so display still depends on the file check in
                            // getLocalLaunchAdPic.
                            SharedPrefUtils.write("AdPicDisplay", true);
                        } else if (result.getCode() == -2) {
                            SharedPrefUtils.write("AdPicDisplay", false);
                        } else if (result.getCode() == -3) {
                            SharedPrefUtils.write("AdPicDisplay", true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }

    public void downLoadPic(final String md5, final String picUrl) {
        if (picfile == null) {
            LogUtils.e("SD 卡读取有问题");
            return;
        }
        if (StringUtils.isEmpty(picUrl)) {
            return;
        }
        try {
            // The target is the same path that isAdPicExist and getLocalLaunchAdPic read, so a new
            // image replaces the old one in place.
            HttpUtils.downLoadFile(UiTool.getSrcPic(picUrl), picfile.getAbsolutePath())
                    .subscribeUiHttpRequest(new RxCallbackSubscriber<File>() {
                        @Override
                        public void onSuccess(final File result) {
                            if (result != null) {
                                // Deleting a mismatched file makes isAdPicExist false, so no ad
                                // shows until a later verifyAdPic downloads a good copy.
                                if (verifyMD5(result, md5)) {
                                    LogUtils.i("md5校验资源成功");
                                } else {
                                    LogUtils.i("md5校验失败");
                                    result.delete();
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // Failure removes whatever sits at the cache path, including any image
                            // that was there before this download.
                            deleteFile();
                            LogUtils.i("下载失败：" + UiTool.getSrcPic(picUrl));
                        }

                        @Override
                        public void onException(Throwable e) {
                            deleteFile();
                            LogUtils.i("下载失败：" + UiTool.getSrcPic(picUrl) + "failed：" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Observable<Bitmap> getLocalLaunchAdPic(final int screenWidth, final int screenHeight) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                //需要展示
                boolean display = SharedPrefUtils.readBoolean("AdPicDisplay");
                // Both conditions must hold, and the error message reports each value so the cause
                // of a missing ad can be seen.
                if (!display || !isAdPicExist()) {
                    subscriber.onError(new RxException("图片不展示或不存在display:" + display + ",isAdPicExist" + isAdPicExist()));
                    return;
                }
                try {
                    // RGB_565 uses 2 bytes per pixel, so a 1080x1920 result takes 1080*1920*2 =
                    // 4,147,200 bytes, about half of ARGB_8888.
                    Bitmap picBitmap = ImageUtil.decodeBitmapFromFile(picfile.getAbsolutePath(), screenWidth, screenHeight, Bitmap.Config.RGB_565);
                    if (picBitmap == null) {
                        subscriber.onError(new RxException("解析图片错误"));
                        return;
                    }
                    subscriber.onNext(picBitmap);
                } catch (Exception e) {
                    subscriber.onError(new RxException("解析图片错误"));
                }
            }

        });
    }

    //判断广告图是否存在
    private boolean isAdPicExist() {
        boolean isAdPicExist = false;
        if (picfile.exists()) {
            isAdPicExist = true;
            LogUtils.i("广告图存在");
        }
        return isAdPicExist;
    }

    private void deleteFile() {
        if (picfile.exists()) {
            picfile.delete();
        }
    }

    /**
     * The hex digests are compared ignoring case, so "ABC1" matches "abc1"; a null expected md5
     * makes equalsIgnoreCase return false.
     */
    private boolean verifyMD5(File file, String md5) {
        boolean issuccess = false;
        if (file == null) {
            return false;
        }
        LogUtils.i("广告图大小file:" + file.length());
        String fileMd5 = MD5Utils.getFileMD5String(file);
        LogUtils.i("文件MD5" + fileMd5 + " 需要校验的md5:" + md5);
        if (fileMd5.equalsIgnoreCase(md5)) {
            issuccess = true;
        }
        return issuccess;
    }
}
