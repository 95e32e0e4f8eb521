/*
 * Starts the camera or the gallery with the request codes defined here, then turns the result
 * Intent into a downsampled Bitmap. takePhoto returns the file the camera is asked to write. The
 * caller keeps that file and passes it to returnFromCamera when the capture result comes back.
 * Failures are shown as short toasts and give a null result.
 */
package com.dorrivex.Interface.Helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorrivex.Interface.R;

import java.io.File;

/**
 * 相机辅助类
 */
public class CameraHelper {
    /**
     * 拍照回调标识
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0x100;

    /**
     * 相册回调标识
     */
    public static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 0x200;

    /**
     * 拍照
     *
     * @param activity 相机回调Activity
     * @return 图片文件
     */
    public static File takePhoto(Activity activity) {
        File file = null;
        String sDCardStatus = Environment.getExternalStorageState();
        // Without mounted external storage, no camera is started and null is returned.
        boolean isSDCardExist = sDCardStatus.equals(Environment.MEDIA_MOUNTED);
        // 检查是否有存储卡
        if (isSDCardExist) {
            try {
                // 创建file文件
                String fileName = System.currentTimeMillis() + ".jpg";
                // 存储照片路径
                file = new File(FileHelper.getRootDir(), fileName);
                Uri saveuri = Uri.fromFile(file);
                // 开启捕捉照片Activity
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 设置图片的方向
                intent.putExtra("orientation", 0);
                // 存储照片
                intent.putExtra(MediaStore.EXTRA_OUTPUT, saveuri);
                // 回调CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
                activity.startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showShort(activity.getString(R.string.notfounddir));
            }
        } else {
            ToastHelper.showShort(activity.getString(R.string.notfoundsd));
        }
        // After an ActivityNotFoundException the file is still returned, although nothing will
        // write it.
        return file;
    }

    /**
     * 打开相册
     *
     * @param activity 相册回调Activity
     */
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 处理相机Activity返回键后的Bitmap
     *
     * @param data   相机Activity返回
     * @param saveat 圖片文件对象
     * @return Bitmap
     */
    public static Bitmap returnFromCamera(Context context, Intent data, File saveat) {
        Bitmap photo = null;
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // This full-size decode only checks that the image is readable. The Bitmap
                // returned is decoded again from saveat at reduced size, not from the returned
                // URI.
                photo = BitmapFactory.decodeFile(uri.getPath());
                if (photo != null)
                    photo = CameraHelper.decodeReduced(saveat);
                else ToastHelper.showShort(context.getString(R.string.takephotoFailure));
            }
            // Falls back to the thumbnail in the data extra, again only as a check before decoding
            // saveat.
            if (photo == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    photo = (Bitmap) bundle.get("data");
                    if (photo != null)
                        photo = CameraHelper.decodeReduced(saveat);
                    else ToastHelper.showShort(context.getString(R.string.takephotoFailure));
                } else ToastHelper.showShort(context.getString(R.string.takephotoFailure));
            }
        } else {
            // With no result Intent, the image is read straight from saveat, which must be the
            // file takePhoto returned.
            Uri uri = Uri.fromFile(saveat);
            if (uri != null) {
                photo = BitmapFactory.decodeFile(uri.getPath());
                if (photo != null)
                    photo = CameraHelper.decodeReduced(saveat);
                else ToastHelper.showShort(context.getString(R.string.takephotoFailure));
            } else ToastHelper.showShort(context.getString(R.string.takephotoFailure));
        }
        return photo;
    }

    /**
     * 处理相册Activity返回键后的Bitmap
     *
     * @param activity 接收Activity对象
     * @param data     相册Activity返回
     * @return Bitmap
     */
    public static Bitmap returnFromAlbum(Activity activity, Intent data) {
        Bitmap photo = null;
        // data must not be null; a result without a URI returns null without a toast.
        Uri uri = data.getData();
        if (uri != null) {
            String imagePath;
            // content URIs are resolved to a file path through MediaStore; any other scheme uses
            // the URI's path as is.
            if ("content".equals(uri.getScheme()))
                imagePath = CameraHelper.getRealPathFromURI(activity, uri);
            else imagePath = uri.getPath();
            if (imagePath != null) photo = CameraHelper.decodeReduced(new File(imagePath));
            else ToastHelper.showShort(activity.getString(R.string.getFailure));
        }
        return photo;
    }

    public static Bitmap decodeReduced(File saveat) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The decoder rounds the sample size down to a power of two, so it keeps every fourth
        // pixel in each direction: a 4000x3000 photo gives 1000x750. Returns null if the file
        // cannot be decoded.
        opts.inSampleSize = 5;
        return BitmapFactory.decodeFile(saveat.getAbsolutePath(), opts);
    }

    public static String getRealPathFromURI(Activity activity, Uri contentUri) {
        Uri.parse(contentUri.getPath());
        String value;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Any failure here, such as an empty cursor or a missing column, falls back to the
            // URI's own path.
            Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            value = contentUri.getPath();
        }
        return value;
    }

    /**
     * 清除Bitmap对象
     *
     * @param bitmap 图片对象
     */
    public static void destoryBimap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
