package com.ixnetor.community.helper;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmaps by URL, dropping the least recently used ones past a size in bytes.
 */
public class LruImageCache extends LruCache<String, Bitmap> {

    /**
     * @param maxBytes the size limit; a limit the caller could not work out (0 or less) becomes an
     *                 eighth of the memory this process may use
     */
    public LruImageCache(int maxBytes) {
        super(maxBytes > 0 ? maxBytes : (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
