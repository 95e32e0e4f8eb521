/*
 * Supplies the app's Volley ImageLoader, tied to RequestManager's current request queue, and a
 * BitmapCache that getBitmap(Uri) also fills with images read through FileHelper.
 */
package com.dorrivex.Interface.Helper;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.http.RequestManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import java.io.IOException;

/**
 * 全局图片加载器, 网络图片与本地图片共用一个内存缓存
 */
public class ImageLoaderHelper extends ImageLoader {

    private static ImageLoaderHelper instance;
    private RequestQueue queue;
    private BitmapCache bitmapCache;

    private ImageLoaderHelper(RequestQueue queue, BitmapCache bitmapCache) {
        super(queue, bitmapCache);
        this.queue = queue;
        this.bitmapCache = bitmapCache;
    }

    /** 跟随RequestManager当前的请求队列(重新初始化后换新的加载器) */
    public static synchronized ImageLoaderHelper getInstance() {
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        // Queues are compared by identity, so a re-created queue gets a new loader with a fresh,
        // empty BitmapCache; the old cache goes with the old loader.
        if (instance == null || instance.queue != queue) {
            instance = new ImageLoaderHelper(queue, new BitmapCache());
        }
        return instance;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    /** 读取本地图片, 以Uri为缓存键 */
    public Bitmap getBitmap(Uri uri) throws IOException {
        String key = uri.toString();
        Bitmap bitmap = bitmapCache.getBitmap(key);
        // On a miss the file is read once and cached under the Uri string, so a later call with an
        // equal Uri returns the cached Bitmap.
        if (bitmap == null) {
            bitmap = FileHelper.getBitmapByUri(uri);
            bitmapCache.putBitmap(key, bitmap);
        }
        return bitmap;
    }
}
