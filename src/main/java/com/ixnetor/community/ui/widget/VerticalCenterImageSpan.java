package com.ixnetor.community.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.util.StringUtils;

/**
 * An icon in a line of text (e.g. a level icon in a chat line), centred on the text. It shows a
 * bundled drawable at once and, when a URL is given, swaps in the downloaded picture and redraws
 * the TextView. setDrawableSize fixes the icon's size (default: the bundled drawable's size).
 */
public class VerticalCenterImageSpan extends VerticalCenterWithSpacingLineSpan {

    private final TextView textView;
    private Drawable current;
    private int width;
    private int height;

    public VerticalCenterImageSpan(TextView textView, int localRes, String url) {
        this(textView, localDrawable(textView, localRes), url);
    }

    private VerticalCenterImageSpan(TextView textView, Drawable local, String url) {
        super(local);
        this.textView = textView;
        this.current = local;
        this.width = Math.max(0, local.getIntrinsicWidth());
        this.height = Math.max(0, local.getIntrinsicHeight());
        local.setBounds(0, 0, width, height);
        if (StringUtils.isNotEmpty(url)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                load(url);
            } else {
                textView.post(() -> load(url));
            }
        }
    }

    private static Drawable localDrawable(TextView textView, int localRes) {
        if (localRes != 0) {
            Drawable drawable = textView.getResources().getDrawable(localRes);
            if (drawable != null) {
                return drawable.mutate();
            }
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    private void load(String url) {
        Glide.with(textView.getContext().getApplicationContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                current = drawable;
                textView.invalidate();
            }
        });
    }

    /**
     * The icon's size in pixels.
     */
    public void setDrawableSize(int width, int height) {
        this.width = width;
        this.height = height;
        current.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable getDrawable() {
        return current;
    }
}
