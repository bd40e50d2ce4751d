package com.nd.smartcan.commons.util.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A memory cache of decoded bitmaps, sized to an eighth of the heap.
 */
public final class BitMapCache {

    private static final BitMapCache INSTANCE = new BitMapCache();

    private final LruCache<String, Bitmap> mCache;

    private BitMapCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public static BitMapCache getInstance() {
        return INSTANCE;
    }

    /** Keeps the bitmap under the key; null keys or bitmaps are ignored. */
    public void addBitmapCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapCacheByKey(String key) {
        return key == null ? null : mCache.get(key);
    }
}
