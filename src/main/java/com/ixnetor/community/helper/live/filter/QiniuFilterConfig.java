package com.ixnetor.community.helper.live.filter;

/**
 * Beauty setting of the streaming SDK's own filter (filterType 2); values from 0 to 1.
 */
public class QiniuFilterConfig extends AbsFilterConfig {
    public float beautyLevel;
    public float whiten;
    public float redden;

    public QiniuFilterConfig() {
        filterType = 2;
    }

    @Override
    public void loadPresetLevel(int level) {
        float step = Math.max(1, Math.min(5, level)) / 5f;
        beautyLevel = step;
        whiten = step * 0.6f;
        redden = step * 0.3f;
    }
}
