package com.ixnetor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.base.IBitmapListener;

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
     * The helper set up by init (one with no placeholders when init has not run).
     */
    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper(new Config());
        }
        return instance;
    }

    /**
     * Shows the image at url in imageView, decoded at width x height; placeholder is shown while it
     * loads (-1: none). The listener (may be null) gets the bitmap, or the failure.
     */
    public void showFixImage(String url, ImageView imageView, int width, int height, int placeholder, final IBitmapListener listener) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(imageView.getContext()).load(url).asBitmap().override(width, height);
        if (placeholder > 0) {
            request = request.placeholder(placeholder);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                if (listener != null) {
                    listener.getOriginalBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (listener != null) {
                    listener.onFail(e);
                    listener.onUiThreadFinish(errorDrawable);
                }
            }
        });
    }

    /**
     * Loads the image at url, decoded at width x height, and hands it to target as a drawable;
     * placeholder goes to the target's onLoadStarted while it loads (-1: none).
     */
    public void loadImageView(final Context context, String url, int placeholder, final SimpleTarget<Drawable> target, int width, int height) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap().override(width, height);
        if (placeholder > 0) {
            request = request.placeholder(placeholder);
        }
        request.into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onLoadStarted(Drawable placeholderDrawable) {
                target.onLoadStarted(placeholderDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                target.onResourceReady(new BitmapDrawable(context.getResources(), resource), null);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                target.onLoadFailed(e, errorDrawable);
            }
        });
    }
}
