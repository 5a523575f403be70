package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.net.HttpUrls;

/**
 * Picture URLs and small drawing helpers for the screens.
 */
public class UiTool {

    /** Width of the middle-size variant the picture server scales to. */
    static final int MIDDLE_SIZE_WIDTH = 320;

    /**
     * The full URL of a picture path the server sent (paths are relative to the picture host).
     * Null or empty stays empty; a path that already is a URL (http, https, file) is kept.
     */
    public static String getSrcPic(String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")) {
            return path;
        }
        String host = HttpUrls.ALI_SERVER_ADDRESS;
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }

    /**
     * The middle-size variant of a picture (the picture server scales it to 320 px wide), used
     * where a small copy is enough, e.g. share thumbnails. Empty stays empty.
     */
    public static String getMiddleSizePic(String path) {
        String url = getSrcPic(path);
        if (url.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + MIDDLE_SIZE_WIDTH;
    }

    /**
     * A list divider: width x height pixels of lineColor, whose first leftPaddingDp (in dp) are
     * drawn in bgColor instead, so that the line starts after the rows' avatar.
     */
    public static Drawable getDividerBitmap(Context context, int lineColor, int bgColor, int width, int height, int leftPaddingDp) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int left = Math.min(w, DensityUtil.dip2px(context, leftPaddingDp));
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, left, h, paint);
        paint.setColor(lineColor);
        canvas.drawRect(left, 0, w, h, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
