package com.ixnetor.common.util;

import com.ixnetor.community.util.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File helpers: downloads and existence checks.
 */
public class FileUtil {

    public interface FileDownloadListener {
        /**
         * Called after each chunk written (never before the first byte), with the total size
         * (-1 when the server does not tell) and the bytes written so far.
         */
        void onProgressUpdate(long totalSize, long downloadedSize);

        void success();

        void onFail();
    }

    /**
     * Downloads url into target, on the calling thread (callers run it off the main thread). The
     * parent folder is created; a failed or partial download leaves no file behind. The listener
     * hears exactly one of success() or onFail().
     */
    public static void downloadFile(File target, String url, FileDownloadListener listener) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(target.getAbsolutePath() + ".download");
        boolean ok = false;
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = OkHttpUtils.getOkHttp().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (listener != null) {
                                listener.onProgressUpdate(total, done);
                            }
                        }
                    }
                    if (target.exists()) {
                        target.delete();
                    }
                    ok = temp.renameTo(target);
                }
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.i("download failed: " + url + " " + e);
        } finally {
            if (temp.exists()) {
                temp.delete();
            }
        }
        if (listener != null) {
            if (ok) {
                listener.success();
            } else {
                listener.onFail();
            }
        }
    }

    /**
     * Deletes the file at path if there is one; true when a file was deleted.
     */
    public static boolean deleteFileIfExists(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean isFileExist(String path) {
        return StringUtils.isNotEmpty(path) && new File(path).isFile();
    }
}
