/*
 * File utilities for the app: a storage root, whole-file read, write and copy, clearing of caches
 * on a worker thread, and bitmap loading from content addresses. readBytes and decode each close
 * the stream they read, so callers only open it. Read and write failures are printed and end in
 * null or no file, not an exception. The bitmap loaders are the exception: they throw IOException.
 */
package com.dorrivex.Interface.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dorrivex.Interface.Listener.OnFinishListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileHelper {

    /** 应用的外部文件目录(拍照、固件等), 无外部存储时用内部目录 */
    public static File getRootDir() {
        Context context = ContextHelper.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir;
    }

    public static void copy(File source, File target) {
        try {
            // readBytes closes the input stream. A failure to open throws FileNotFoundException,
            // an IOException, so it is caught here too.
            saveByteArray(target, readBytes(new FileInputStream(source)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 读取整个文件, 失败时返回null */
    public static byte[] readFile(File file) {
        try {
            return readBytes(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveByteArray(File file, byte[] data) {
        // try-with-resources closes the file even when the write fails.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 在子线程清空缓存目录和图片缓存, 完成后在主线程回调 */
    public static void cacheCleaner(final OnFinishListener listener) {
        final Context context = ContextHelper.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                delete(context.getCacheDir());
                delete(context.getExternalCacheDir());
                // Runs on the worker thread before the callback, so the image cache is already
                // empty when onFinish runs.
                ImageLoaderHelper.getInstance().getBitmapCache().evictAll();
                // Posted through the shared handler, so onFinish runs on that handler's thread and
                // not on the worker.
                ContextHelper.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }

    /** 删除目录下的全部内容, 保留目录本身 */
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // For a plain file, listFiles gives null, so the recursive call returns at once. For a
            // folder, it empties the folder first so that file.delete can remove it.
            delete(file);
            file.delete();
        }
    }

    public static Bitmap getBitmapByUri(Uri uri) throws IOException {
        return decode(uri, null);
    }

    /** 按目标宽高取2的幂缩小读取 */
    public static Bitmap getBitmapByUri(Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size. A stream cannot be rewound, so decode opens the address
        // again for the real read.
        decode(uri, options);
        options.inSampleSize = 1;
        // Example: a 4000×3000 picture asked for at 1000×750. A sample size of 2 gives 2000×1500
        // and 4 gives 1000×750, but 8 would give 500 < 1000, so inSampleSize stays at 4. A width
        // or height of 0 or less keeps it at 1.
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(uri, options);
    }

    private static Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = ContextHelper.getContentResolver().openInputStream(uri);
        // openInputStream may return null, and this turns that into an exception, so callers never
        // decode a null stream.
        if (in == null) throw new FileNotFoundException(String.valueOf(uri));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
