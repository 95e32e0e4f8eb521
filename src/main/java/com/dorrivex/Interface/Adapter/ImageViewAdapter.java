/*
 * Feeds a grid of picked image Uris that ends with an add tile, capped at MAX_COUNT cells.
 * Positions below the data size show an image with a cancel button, and the position equal to the
 * data size is the add tile, chosen by getItemViewType. Taps go to three listeners the owner sets:
 * show on an image, delete on its cancel button and add on the tile. The show and delete listeners
 * are read when a cell is built, so they must be set before the grid first draws; getRemainder
 * tells the owner how many more images fit.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;

public class ImageViewAdapter extends BaseListAdapter<Uri, BaseViewHolder>
{
    private View.OnClickListener deleteImageListener;
    private View.OnClickListener showImageListener;
    private View.OnClickListener addImageListener;

    public static final int MAX_COUNT = 5;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ADD = 1;

    public ImageViewAdapter(Context context)
    {
        super(context);
    }

    public ImageViewAdapter(Context context, ArrayList<Uri> data)
    {
        super(context, data);
    }

    public void setAddImageListener(View.OnClickListener addImageListener)
    {
        this.addImageListener = addImageListener;
    }

    public void setShowImageListener(View.OnClickListener showImageListener)
    {
        this.showImageListener = showImageListener;
    }

    public void setDeleteImageListener(View.OnClickListener deleteImageListener)
    {
        this.deleteImageListener = deleteImageListener;
    }

    @Override
    public int getCount()
    {
        // One cell more than the data for the add tile, but never above MAX_COUNT: 2 images give 3
        // cells, while 5 images give 5 cells and the tile drops out.
        return Math.min(super.getCount() + 1, MAX_COUNT);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        return getItemViewType(position) == TYPE_ADD ? new AddViewHolder(getContext(), R.layout.view_add_image_view) : new ViewHolder(getContext(), R.layout.view_selected_image);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        if (holder instanceof ViewHolder)
        {
            try
            {
                ViewHolder viewHolder = (ViewHolder) holder;

                Uri imageUri = getItem(position);
                // The show listener reads the position tag to find the tapped image. The delete
                // listener reads the Uri on the cancel button. Both are set before the load, and
                // the old bitmap is cleared, so a failed load leaves no other image's cell behind.
                viewHolder.mImageView.setTag(position);

                viewHolder.mCancelImageView.setTag(imageUri);
                viewHolder.mImageView.setImageDrawable(null);
                viewHolder.mImageView.setImageBitmap(getBitmap(imageUri));
            } catch (IOException e)
            {
                // A failed load is logged, and the cell shows no image.
                e.printStackTrace();
            }
        }
    }

    private Bitmap getBitmap(Uri imageUri) throws IOException
    {
        return ImageLoaderHelper.getInstance().getBitmap(imageUri);
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Compares against the data size, not getCount: with 2 images position 2 is the tile, and
        // with 5 images no position reaches 5, so no tile is built.
        return super.getCount() == position ? TYPE_ADD : TYPE_IMAGE;
    }

    public int getRemainder()
    {
        // Counts from the data size, so 3 images leave 2; max keeps the result from going below 0.
        return Math.max(0, MAX_COUNT - super.getCount());
    }

    public class AddViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        public ImageView mImageView;

        public AddViewHolder(Context context, int layoutResId)
        {
            super(context, layoutResId);

            mImageView = $(R.id.mImageView);
            mImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // addImageListener is read at tap time and must have been set by then.
            addImageListener.onClick(v);
        }
    }

    public class ViewHolder extends BaseViewHolder
    {
        public ImageView mImageView;
        public ImageView mCancelImageView;

        public ViewHolder(Context context, int layoutResId)
        {
            super(context, layoutResId);
            mImageView = $(R.id.mImageView);
            mCancelImageView = $(R.id.mCancelImageView);
            // These listeners are taken when the cell is built; setting them later does not reach
            // cells already built.
            mCancelImageView.setOnClickListener(deleteImageListener);
            mImageView.setOnClickListener(showImageListener);
        }
    }
}
