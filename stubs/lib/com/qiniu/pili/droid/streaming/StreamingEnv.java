// Stand-in for the Qiniu PLDroid streaming SDK (camera streaming, not rebuilt): lets the app's start run.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context) {
    }
}
