package com.ixnetor.community.helper;

import android.os.Handler;
import android.os.Looper;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.net.HttpUrls;

import java.io.File;

/**
 * Voice clips of zones: downloaded once into the app's cache folder (named by the MD5 of the URL)
 * and played from there afterwards.
 */
public class VoiceLoadHelper {

    public interface OnLoadVoiceListener {
        void onSuccess(String localPath);

        void onFailure();
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The listener hears, on the main thread, the local path of the clip or onFailure. A url
     * without a scheme is a path on the file host.
     */
    public static void load(String url, final OnLoadVoiceListener listener) {
        if (StringUtils.isEmpty(url)) {
            listener.onFailure();
            return;
        }
        final String fullUrl = url.startsWith("http") ? url : HttpUrls.ALI_SERVER_ADDRESS + url;
        final File file = cacheFile(fullUrl);
        if (file.isFile()) {
            listener.onSuccess(file.getAbsolutePath());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.downloadFile(file, fullUrl, new FileUtil.FileDownloadListener() {
                    @Override
                    public void onProgressUpdate(long totalSize, long downloadedSize) {
                    }

                    @Override
                    public void success() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file.getAbsolutePath());
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure();
                            }
                        });
                    }
                });
            }
        }, "voice-load").start();
    }

    /**
     * Where the clip of this URL is kept.
     */
    public static File cacheFile(String fullUrl) {
        File dir = new File(BaseApplication.context.getCacheDir(), "zone_voice");
        return new File(dir, MD5Utils.getMD5Str32byte(fullUrl) + ".voice");
    }
}
