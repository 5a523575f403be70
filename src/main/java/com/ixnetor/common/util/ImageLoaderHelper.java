package com.ixnetor.common.util;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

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

    /**
     * The helper made by init; one with no placeholders when init has not run.
     */
    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper(new Config());
        }
        return instance;
    }

    /**
     * A small (avatar sized) picture, with the default circle placeholder while it loads.
     */
    public void showSmallImage(String url, ImageView imageView) {
        showSmallImage(url, imageView, config.circlePlaceHolder);
    }

    public void showSmallImage(String url, ImageView imageView, int placeholder) {
        load(url, imageView, placeholder);
    }

    public void showMiddleImage(String url, ImageView imageView, int placeholder) {
        load(url, imageView, placeholder);
    }

    /**
     * An animated picture (gif or webp) played in a loop; the placeholder shows until it loads.
     * The listener may be null.
     */
    public void loadGifImage(SimpleDraweeView view, String url, int placeholder, ControllerListener<ImageInfo> listener) {
        if (view == null) {
            return;
        }
        if (placeholder > 0) {
            view.getHierarchy().setPlaceholderImage(placeholder);
        }
        if (StringUtils.isEmpty(url)) {
            view.setController(null);
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Stops starting loads (while a list scrolls).
     */
    public void pause(Context context) {
        if (context != null) {
            Glide.with(context.getApplicationContext()).pauseRequests();
        }
    }

    public void resume(Context context) {
        if (context != null) {
            Glide.with(context.getApplicationContext()).resumeRequests();
        }
    }

    private void load(String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            if (placeholder > 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        DrawableTypeRequest<String> request = Glide.with(imageView.getContext().getApplicationContext()).load(url);
        if (placeholder > 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }
}
