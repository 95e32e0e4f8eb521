/*
 * Encodes a bitmap as text, where a quality from 0 to 100 sets the JPEG size.
 */
package com.dorrivex.Interface.Helper;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /** 按给定质量压缩为JPEG并转为Base64文本 */
    public static String bitmaptoBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the output on one line, with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
