// Stand-in for the Qiniu PLDroidPlayer SDK (live stream player, not rebuilt): only what this app calls.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    /** The first picture of the stream is shown. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
