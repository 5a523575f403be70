package com.ixnetor.community.helper.live.streamer;

import com.ixnetor.community.helper.live.filter.AbsFilterConfig;

/**
 * The anchor's streamer: holds the beauty setting its camera frames are streamed with.
 */
public class StreamManager {
    private AbsFilterConfig beauty;

    public void setBeauty(AbsFilterConfig config) {
        beauty = config;
    }
}
