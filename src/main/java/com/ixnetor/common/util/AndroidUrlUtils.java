package com.ixnetor.common.util;

/**
 * URLs of the app's own files, for loaders that take a URL.
 */
public class AndroidUrlUtils {

    private static final String ASSET_HEAD = "file:///android_asset/";

    /**
     * The URL of a file under assets/, e.g. "gf_fireworks.gif".
     */
    public static String getAssetFileUrl(String fileName) {
        return ASSET_HEAD + fileName;
    }
}
