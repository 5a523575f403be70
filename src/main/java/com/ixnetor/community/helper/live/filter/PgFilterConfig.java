package com.ixnetor.community.helper.live.filter;

/**
 * PinGuo beauty setting (filterType 1); every value is a percentage, -1 for face shape values
 * that were never set.
 */
public class PgFilterConfig extends AbsFilterConfig {
    public int slimFace = -1;
    public int bigEyes = -1;
    public int pink;
    public int red;
    public int white;
    public int softLength;

    public PgFilterConfig() {
        filterType = 1;
    }

    @Override
    public void loadPresetLevel(int level) {
        int step = Math.max(1, Math.min(5, level));
        softLength = step * 20;
        white = step * 15;
        pink = step * 10;
        red = step * 5;
        slimFace = 50;
        bigEyes = 50;
    }
}
