package com.ixnetor.community.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of the small (blurred) chat picture previews, keyed by file path. It holds at most
 * an eighth of the app's memory; the least recently used previews go first.
 */
public class BlurImageCache {

    private static BlurImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private BlurImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public static synchronized BlurImageCache getInstance() {
        if (instance == null) {
            instance = new BlurImageCache();
        }
        return instance;
    }

    /**
     * The cached preview, or null (also for a null path).
     */
    public Bitmap get(String path) {
        return path == null ? null : cache.get(path);
    }

    /**
     * Caches a preview; a null path or bitmap is ignored.
     */
    public void put(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            cache.put(path, bitmap);
        }
    }
}
