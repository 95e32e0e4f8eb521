/*
 * Memory cache of decoded bitmaps for Volley's ImageLoader, keyed by address and trimmed least
 * recently used first.
 */
package com.dorrivex.Interface.Helper;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存, 最多占用可用内存的1/8
 */
public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapCache() {
        // The limit is in bytes, matching sizeOf: for example, a 256 MB heap gives a 32 MB cache.
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // LruCache rejects null values with an exception, so a null bitmap is simply not stored.
        if (bitmap != null) put(url, bitmap);
    }
}
