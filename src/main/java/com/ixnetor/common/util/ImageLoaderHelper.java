package com.ixnetor.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.base.IImageHost;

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
     * The helper set up by init, or one with no placeholders when init has not run.
     */
    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper(new Config());
        }
        return instance;
    }

    /**
     * A small (avatar) image, with the circle placeholder until it loads and when it fails.
     */
    public void showSmallImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(config.circlePlaceHolder)
                .error(config.circlePlaceHolder).dontAnimate().into(imageView);
    }

    /**
     * Loads the image at width x height into imageView and reports the bitmap to the listener;
     * with blur, also a blurred copy (blurRadius pixels at the loaded size). Nothing is done for a
     * host that is already destroyed.
     */
    public void showFixImage(final IImageHost host, String url, final ImageView imageView, int width, int height,
                             int placeHolder, final IBitmapListener listener, final int blurRadius, final boolean blur) {
        if (imageView == null || (host != null && host.hasDestroy())) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).asBitmap().placeholder(placeHolder).error(placeHolder)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        if (host != null && host.hasDestroy()) {
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                        if (listener != null) {
                            listener.getOriginalBitmap(bitmap);
                            if (blur) {
                                listener.getBlurBitmap(boxBlur(bitmap, blurRadius));
                            }
                            listener.onUiThreadFinish(new BitmapDrawable(imageView.getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                });
    }

    /**
     * A blurred copy: each pixel becomes the mean of the (2r+1)^2 square around it, done as a
     * horizontal then a vertical pass.
     */
    static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            blurPass(pixels, tmp, w, h, radius, 1, w);
            blurPass(tmp, pixels, h, w, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Blurs lines of length len along step; lines are lineStep apart.
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
