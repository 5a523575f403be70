package com.ixnetor.community.util;

import android.content.Context;

import com.ixnetor.community.YzApplication;

import java.io.File;

/**
 * The app's folders on external storage, one for each kind of downloaded file.
 */
public class StorageUtils {

    public enum PubDirType {
        /* downloaded gift animations */
        PUB_DIR_TYPE_GIFT("gift"),
        /* the launch advertisement picture */
        PUB_DIR_TYPE_AD("ad"),
        /* pictures of chat messages, original and blurred, while they are shown */
        PUB_DIR_MSG_PIC_TEMP("msg_pic_temp"),
        /* voices of chat messages, recorded or downloaded */
        PUB_DIR_MSG_VOICE("msg_voice");

        private final String dirName;

        PubDirType(String dirName) {
            this.dirName = dirName;
        }
    }

    /**
     * The folder of this kind, made if missing; null when external storage is not mounted or the
     * folder cannot be made.
     */
    public static File getPublicDir(PubDirType type) {
        Context context = YzApplication.context;
        // The app's own external files folder: null while shared storage is unavailable.
        File root = context == null ? null : context.getExternalFilesDir(null);
        if (root == null) {
            return null;
        }
        File dir = new File(root, type.dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * The file fileName in the folder of this kind (it need not exist); null when the folder is
     * unavailable.
     */
    public static File getPublicFile(PubDirType type, String fileName) {
        File dir = getPublicDir(type);
        return dir == null ? null : new File(dir, fileName);
    }
}
