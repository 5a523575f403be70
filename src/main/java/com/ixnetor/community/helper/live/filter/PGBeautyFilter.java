/*
 * Adapts PGSkinUtils to the IBeautyFilter interface as filter type 1, the type FilterManager pairs
 * with PgFilterConfig. Frame bytes and textures go in through processFrame, and getBeautyFrame and
 * getBeautyTexId read the results back from skinUtils.
 */
package com.ixnetor.community.helper.live.filter;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;

public class PGBeautyFilter implements IBeautyFilter<PGFilterKey, PgFilterConfig> {

    private PGFilterKey filterKey;
    /**
     * Created with the application context when the filter is constructed, before any key is set.
     */
    private PGSkinUtils skinUtils = new PGSkinUtils(YzApplication.context);

    public PGBeautyFilter() {
        log("PGBeautyFilter");
    }

    @Override
    public void setBeautyConfig(PGFilterKey PgFilterKey) {
        // canUseFilter reports true only after a key that is a beauty-filter key has been stored
        // here.
        filterKey = PgFilterKey;
        skinUtils.setKey(filterKey.getBeautyFilterKey());
        log("setBeautyConfig");
    }

    private void log(String msg) {
        LogUtils.i("PGBeautyFilter:" + msg);
    }

    @Override
    public void setResolution(int width, int height) {
        skinUtils.setPreviewSize(width, height);
    }

    @Override
    public void processFrame(boolean isFirstFrame, byte[] bytes, int texId) {
        skinUtils.frameProcess(bytes, texId, isFirstFrame, false);
    }

    @Override
    public boolean canUseFilter() {
        return filterKey != null && filterKey.isBeautyFilter();
    }

    @Override
    public void setFilterConfig(PgFilterConfig pgFilterConfig) {
        // The color settings are divided by 100, so a stored 50 becomes 0.5, while softLength is
        // passed unscaled. SetSkinColor takes them in pink, white, red order.
        float pink = pgFilterConfig.pink / 100.f;
        float red = pgFilterConfig.red / 100.f;
        float white = pgFilterConfig.white / 100.f;
        int filterLevel = pgFilterConfig.softLength;
        skinUtils.SetSkinColor(pink, white, red);
        skinUtils.SetSkinSoftenStrength(filterLevel);
    }

    @Override
    public int getFilterType() {
        return 1;
    }

    @Override
    public byte[] getBeautyFrame() {
        return skinUtils.getSkinSoftenByte();
    }

    @Override
    public int getBeautyTexId() {
        return skinUtils.getSkinSoftenTextureId();
    }
}
