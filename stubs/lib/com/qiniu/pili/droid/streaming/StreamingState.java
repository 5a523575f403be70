// Stand-in for the Qiniu PLDroid streaming SDK (camera streaming, not rebuilt): only what this app calls.
package com.qiniu.pili.droid.streaming;

/**
 * The states a {@link MediaStreamingManager} reports.
 */
public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED
}
