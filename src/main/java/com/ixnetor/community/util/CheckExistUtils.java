/*
 * Tells whether an app with a given package name is installed by asking the PackageManager for its
 * info. A null argument, or a name it cannot find, means not installed.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed on the device.
 */
public class CheckExistUtils {

    /** The WeChat client's package. */
    public static final String WECHAT_PAGENMAE = "com.tencent.mm";

    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        // Flags 0 asks for the basic info only. Success itself is the answer.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
