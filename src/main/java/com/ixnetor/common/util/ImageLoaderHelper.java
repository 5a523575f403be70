package com.ixnetor.common.util;

/**
 * Loads images into the app's image views, with the placeholders set once at start.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    private final Config config;

    private ImageLoaderHelper(Config config) {
        this.config = config;
    }

    public static void init(Config config) {
        instance = new ImageLoaderHelper(config);
    }

    public static class Config {
        int placeHolder;
        int circlePlaceHolder;

        public Config defaultPlaceHolder(int resId) {
            placeHolder = resId;
            return this;
        }

        public Config defaultCirclePlaceHolder(int resId) {
            circlePlaceHolder = resId;
            return this;
        }
    }
}
