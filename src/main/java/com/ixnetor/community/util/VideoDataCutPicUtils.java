package com.ixnetor.community.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.picture.YzImagePathCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves camera frames of a call as JPEG snapshots, one at a time on a background thread.
 */
public class VideoDataCutPicUtils {
    private static final int QUALITY = 80;
    private static VideoDataCutPicUtils instance;

    private ExecutorService executor;

    public static synchronized VideoDataCutPicUtils instance() {
        if (instance == null) {
            instance = new VideoDataCutPicUtils();
        }
        return instance;
    }

    private static File dir() {
        return new File(YzApplication.context.getCacheDir(), "call_snapshot");
    }

    /**
     * Saves an NV21 frame of width x height as a JPEG and gives its path to the callback (on the
     * background thread). Nothing happens without a frame.
     */
    public synchronized void saveBitmapByData(final byte[] nv21, final int width, final int height, final YzImagePathCallback callback) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        final byte[] frame = nv21.clone();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = dir();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, "snapshot_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    YuvImage image = new YuvImage(frame, ImageFormat.NV21, width, height, null);
                    if (!image.compressToJpeg(new Rect(0, 0, width, height), QUALITY, out)) {
                        return;
                    }
                } catch (IOException e) {
                    LogUtils.i("snapshot not saved: " + e);
                    return;
                }
                if (callback != null) {
                    callback.getImagePath(file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * End of the call: stops saving and deletes the snapshots.
     */
    public synchronized void destory() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
