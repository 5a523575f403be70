package com.ixnetor.common.constant;

/**
 * Build-wide switches shared by the common and app code.
 */
public class CommonConfig {

    /**
     * Debug builds log, switch test servers and install the debug tools; this is a release build.
     */
    public static boolean DEBUG_MODE = false;
}
