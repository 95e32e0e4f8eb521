/*
 * Pages through local image Uris, one ImageView per page, decoding each image through the content
 * resolver. Bitmaps are looked up in the shared BitmapCache by the Uri's string and are only
 * decoded and stored on a miss, so paging back to an image reuses the decoded copy.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivex.Interface.Helper.BitmapCache;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class LocalImagePagerAdapter extends BasePagerAdapter<Uri, LocalImagePagerAdapter.ViewHolder>
{
    public LocalImagePagerAdapter(Context context)
    {
        super(context);
    }

    public LocalImagePagerAdapter(Context context, ArrayList<Uri> data)
    {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        return new ViewHolder(getContext(), R.layout.view_local_image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Uri imageUri = getItem(position);

        try
        {
            BitmapCache bitmapCache = ImageLoaderHelper.getInstance().getBitmapCache();
            String url = imageUri.toString();
            Bitmap bitmap = bitmapCache.getBitmap(url);
            if (bitmap == null)
            {
                bitmap = MediaStore.Images.Media.getBitmap(ContextHelper.getContentResolver(), imageUri);
                // The key is the full Uri string, so the same image reached through a differently
                // written Uri is decoded and cached again.
                bitmapCache.putBitmap(url, bitmap);
            }
            holder.mImageView.setImageBitmap(bitmap);
        } catch (Exception e)
        {
            // Any failure, such as a Uri that cannot be opened or decoded, is logged, and the page
            // gets no new bitmap.
            e.printStackTrace();
        }
    }

    public class ViewHolder extends BaseViewHolder
    {
        public ImageView mImageView;

        public ViewHolder(Context context, int layoutResId)
        {
            super(context, layoutResId);

            mImageView = $(R.id.mImageView);
        }
    }
}
