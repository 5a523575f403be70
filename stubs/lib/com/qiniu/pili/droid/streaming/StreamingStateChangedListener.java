// Stand-in for the Qiniu PLDroid streaming SDK (camera streaming, not rebuilt): only what this app calls.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
