package com.ixnetor.common.util;

import com.ixnetor.common.base.BaseApplication;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseApplication.context.getString(resId);
    }
}
