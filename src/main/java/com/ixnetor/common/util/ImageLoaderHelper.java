package com.ixnetor.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.base.IImageHost;
import com.ixnetor.common.ui.widget.YzImageView;
import android.widget.ImageView;
import com.bumptech.glide.DrawableTypeRequest;

/**
 * Loads images into the app's image views (Glide; Fresco for the animated pictures of Fresco views),
 * with the placeholders set once at start.
 *
 * Placeholders: showSmallImage without one uses the view's own (YzImageView.setPlaceholderImage),
 * else the Config's circle placeholder (small images are avatars and icons). A placeholder
 * argument above 0 is that drawable; 0 or -1 means none. An empty URL shows the placeholder and
 * loads nothing.
 */
public class ImageLoaderHelper {

    /** Largest side a small image is decoded at. */
    static final int SMALL_SIZE = 200;
    /** Largest side a middle image is decoded at. */
    static final int MIDDLE_SIZE = 480;

    private static ImageLoaderHelper instance;

    private final Config config;

    private ImageLoaderHelper(Config config) {
        this.config = config;
    }

    public static void init(Config config) {
        instance = new ImageLoaderHelper(config);
    }

    /**
     * The loader set up by init; before init, one without default placeholders.
     */
    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper(new Config());
        }
        return instance;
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

    // ---------------------------------------------------------------- plain loads into a view

    public void showSmallImage(String url, YzImageView view) {
        showSmallImage(url, view, defaultFor(view, config.circlePlaceHolder));
    }

    public void showSmallImage(String url, YzImageView view, int placeholder) {
        load(url, view, placeholder, SMALL_SIZE, SMALL_SIZE);
    }

    public void showMiddleImage(String url, YzImageView view, int placeholder) {
        load(url, view, placeholder, MIDDLE_SIZE, MIDDLE_SIZE);
    }

    /**
     * Loads at width x height pixels (-1 for either: the view's own size).
     */
    public void showFixImage(String url, YzImageView view, int width, int height, int placeholder) {
        load(url, view, placeholder, width, height);
    }

    // ---------------------------------------------------------------- loads with a bitmap listener

    /**
     * Loads at width x height (-1: the view's size) and reports the bitmap: getOriginalBitmap
     * with the bitmap, then (after it is shown) onUiThreadFinish with the view's drawable; onFail
     * when it cannot be loaded. All on the main thread.
     */
    public void showFixImage(String url, YzImageView view, int width, int height, int placeholder, IBitmapListener listener) {
        loadBitmap(manager(view.getContext()), url, view, width, height, placeholder, listener, 0, false);
    }

    /**
     * As above, for a screen (IImageHost): nothing is loaded once the host is destroyed, and the
     * load follows the host's life. With blur, getBlurBitmap also receives a copy blurred by
     * blurRadius pixels.
     */
    public void showFixImage(IImageHost host, String url, YzImageView view, int width, int height, int placeholder,
                             IBitmapListener listener, int blurRadius, boolean blur) {
        if (host != null && host.hasDestroy()) {
            return;
        }
        RequestManager manager;
        if (host instanceof Fragment && ((Fragment) host).getActivity() != null) {
            manager = Glide.with((Fragment) host);
        } else if (host instanceof Activity) {
            manager = Glide.with((Activity) host);
        } else {
            manager = manager(view.getContext());
        }
        if (manager != null) {
            loadBitmap(manager, url, view, width, height, placeholder, listener, blurRadius, blur);
        }
    }

    // ---------------------------------------------------------------- other loads

    /**
     * Loads an image that may be an animated GIF (it plays) or a still picture into a Fresco
     * view; the listener (may be null) hears how the load went.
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
            view.getHierarchy().reset();
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }

    /**
     * Loads a picture at width x height (-1: its own size) and hands it to the target, for
     * callers that draw it themselves.
     */
    public void loadImageView(Context context, String url, int placeholder, final SimpleTarget<Drawable> target, int width, int height) {
        RequestManager manager = manager(context);
        if (manager == null || target == null) {
            return;
        }
        DrawableRequestBuilder<String> request = manager.load(url);
        if (placeholder > 0) {
            request = request.placeholder(placeholder);
        }
        request.into(new SimpleTarget<GlideDrawable>(size(width), size(height)) {
            @Override
            public void onLoadStarted(Drawable placeholderDrawable) {
                target.onLoadStarted(placeholderDrawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                target.onLoadFailed(e, errorDrawable);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                target.onResourceReady(resource, null);
            }
        });
    }

    /**
     * Restarts the loads paused with pause (e.g. when a list stops flinging).
     */
    public void resume(Context context) {
        RequestManager manager = manager(context);
        if (manager != null) {
            manager.resumeRequests();
        }
    }

    /**
     * Holds back the screen's loads until resume.
     */
    public void pause(Context context) {
        RequestManager manager = manager(context);
        if (manager != null) {
            manager.pauseRequests();
        }
    }

    // ---------------------------------------------------------------- internals

    private int defaultFor(YzImageView view, int configured) {
        return view != null && view.getPlaceholderImage() != 0 ? view.getPlaceholderImage() : configured;
    }

    private void load(String url, YzImageView view, int placeholder, int width, int height) {
        if (view == null) {
            return;
        }
        RequestManager manager = manager(view.getContext());
        if (manager == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            showPlaceholder(view, placeholder);
            return;
        }
        DrawableRequestBuilder<String> request = manager.load(url).dontAnimate();
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }

    private void loadBitmap(RequestManager manager, String url, final YzImageView view, int width, int height, int placeholder,
                            final IBitmapListener listener, final int blurRadius, final boolean blur) {
        if (manager == null || view == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            showPlaceholder(view, placeholder);
            if (listener != null) {
                listener.onFail(new IllegalArgumentException("empty image url"));
            }
            return;
        }
        BitmapRequestBuilder<String, Bitmap> request = manager.load(url).asBitmap().dontAnimate();
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(new BitmapImageViewTarget(view) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.getOriginalBitmap(resource);
                    if (blur) {
                        listener.getBlurBitmap(ImageUtil.getBlurBitmap(resource, blurRadius));
                    }
                }
                super.onResourceReady(resource, glideAnimation);
                if (listener != null) {
                    listener.onUiThreadFinish(view.getDrawable());
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (listener != null) {
                    listener.onFail(e != null ? e : new Exception("image load failed"));
                }
            }
        });
    }

    private void showPlaceholder(YzImageView view, int placeholder) {
        Glide.clear(view);
        view.setImageResource(placeholder > 0 ? placeholder : 0);
    }

    private static int size(int value) {
        return value > 0 ? value : Target.SIZE_ORIGINAL;
    }

    /**
     * Glide for a context; null when it is an activity that is already finishing (Glide refuses
     * those).
     */
    private static RequestManager manager(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }


    public void showMiddleImage(String url, ImageView imageView, int placeholder) {
        load(url, imageView, placeholder);
    }

    private void load(String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            Glide.clear(imageView);
            imageView.setImageResource(placeholder > 0 ? placeholder : 0);
            return;
        }
        RequestManager manager = manager(imageView.getContext());
        if (manager == null) {
            return;
        }
        DrawableTypeRequest<String> request = manager.load(url);
        if (placeholder > 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }
}
