// Stand-in for the Baidu map SDK (a device map and location service, not rebuilt): lets the app's start run.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
