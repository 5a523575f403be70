// Stand-in for the Qiniu PLDroidPlayer SDK (live stream player, not rebuilt): only what this app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /** The address cannot be played. */
    int ERROR_CODE_OPEN_FAILED = -2;

    boolean onError(int errorCode);
}
