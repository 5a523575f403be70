package com.ixnetor.community.util;

import com.ixnetor.common.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * The app's public storage folders: on external storage when it is mounted, else in the app's
 * private files. Each folder is created on first use.
 */
public class FileDirManager {

    public enum PubDirType {
        /** downloaded videos that the gallery may index */
        PUB_DIR_TYPE_VIDEO("video"),
        /** downloaded videos kept out of the gallery (the folder holds a .nomedia file) */
        PUB_DIR_TYPE_VIDEO_NO_MEDIA("video_nomedia"),
        /** hot data caches (levels, banners, gift counts...) */
        PUB_DIR_TYPE_HOT_DATA("hotdata");

        final String dirName;

        PubDirType(String dirName) {
            this.dirName = dirName;
        }
    }

    /**
     * The absolute path of the folder, without a trailing separator.
     */
    public static String getPublicDir(PubDirType type) {
        File dir = new File(getRoot(), type.dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (type == PubDirType.PUB_DIR_TYPE_VIDEO_NO_MEDIA) {
            File noMedia = new File(dir, ".nomedia");
            if (!noMedia.exists()) {
                try {
                    noMedia.createNewFile();
                } catch (IOException ignored) {
                    // the folder still works; only the gallery may list its files
                }
            }
        }
        return dir.getAbsolutePath();
    }

    private static File getRoot() {
        File external = BaseApplication.context.getExternalFilesDir(null);
        return external != null ? external : BaseApplication.context.getFilesDir();
    }
}
