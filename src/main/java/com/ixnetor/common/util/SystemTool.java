package com.ixnetor.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about the running app and device.
 */
public class SystemTool {

    /**
     * The name of the process this code runs in; the package name for the main process.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Starts usage statistics. The statistics service is an outside service that this build does
     * not include, so nothing is reported.
     */
    public static void statisticsInit(String appId, boolean enable, String channel) {
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        }
    }
}
