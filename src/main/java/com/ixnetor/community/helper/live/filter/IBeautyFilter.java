package com.ixnetor.community.helper.live.filter;

/**
 * A beauty filter applied to camera frames: K is what enables it (its key), C its setting.
 */
public interface IBeautyFilter<K, C extends AbsFilterConfig> {
    void setBeautyConfig(K key);

    void setResolution(int width, int height);

    void processFrame(boolean isFirstFrame, byte[] frame, int texId);

    boolean canUseFilter();

    void setFilterConfig(C config);

    int getFilterType();

    byte[] getBeautyFrame();

    int getBeautyTexId();
}
