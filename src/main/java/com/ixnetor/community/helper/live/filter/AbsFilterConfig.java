package com.ixnetor.community.helper.live.filter;

/**
 * A saved beauty setting. filterType tells the concrete kind (1 PgFilterConfig, 2
 * QiniuFilterConfig); the JSON of any kind can be read as this class to learn it, so the class is
 * not abstract.
 */
public class AbsFilterConfig {
    public int filterType;

    /**
     * Sets the values of a preset level (1 lightest .. 5 strongest); each kind has its own values.
     */
    public void loadPresetLevel(int level) {
    }
}
