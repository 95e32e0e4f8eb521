/*
 * Shows device images as a grid of square thumbnails with a selection mark, and keeps the list of
 * picked items. Bitmaps are decoded off the main thread by ImageAsyncTask and stored in the shared
 * BitmapCache from ImageLoaderHelper, keyed by the URI string. Each ImageView's tag points to the
 * task filling it, which lets a recycled view cancel a stale load. setWidth should run before rows
 * are bound, since both the view size and the decode size come from it.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dorrivex.Interface.Bean.AlbumBean;
import com.dorrivex.Interface.Helper.BitmapCache;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class AlbumAdapter extends BaseListAdapter<AlbumBean, AlbumAdapter.ViewHolder> {

    private BitmapCache bitmapCache;
    /**
     * Mirrors the beans whose isSelected flag is true, in the order they were picked; setSelected
     * keeps the two in step.
     */
    private ArrayList<AlbumBean> selectedAlbum = new ArrayList<>();

    public AlbumAdapter(Context context) {
        super(context);
        bitmapCache = ImageLoaderHelper.getInstance().getBitmapCache();
    }

    public AlbumAdapter(Context context, ArrayList<AlbumBean> list) {
        super(context, list);
        bitmapCache = ImageLoaderHelper.getInstance().getBitmapCache();
    }

    /**
     * Edge length in pixels used for both the square cell and the decode target; it stays 0 until
     * setWidth is called.
     */
    private int width;

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.view_album);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AlbumBean item = getItem(i);
        setImageBitmap(viewHolder.mImageView, item.uri);
        viewHolder.mSelectedImageView.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each ImageView's tag holds the task loading into it. A recycled view keeps its old image
     * unless the new URI differs from the tagged task's, in which case the old task is cancelled
     * and the placeholder shown. A new view is sized and shows the placeholder too.
     */
    private void setImageBitmap(ImageView imageView, Uri imageUri) {
        ImageAsyncTask asyncTask = (ImageAsyncTask) imageView.getTag();
        if (asyncTask != null) {
            // URIs are compared by reference, so a different Uri object with the same address
            // still counts as a change and starts a new load.
            if (asyncTask.getImageUri() != imageUri) {
                if (!asyncTask.isCancelled()) {
                    asyncTask.cancel(true);
                }
                initImageView(imageView);
                // The new task tags the view with itself in its constructor, replacing the
                // cancelled one.
                new ImageAsyncTask(imageView, imageUri).execute();
            }
        } else {
            initImageView(imageView);
            new ImageAsyncTask(imageView, imageUri).execute();
        }
    }

    /**
     * Makes the cell width by width, reusing the existing params when present and creating list
     * params otherwise, then shows the placeholder until the bitmap arrives.
     */
    private void initImageView(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = width;
        } else {
            layoutParams = new AbsListView.LayoutParams(width, width);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.mipmap.no_picture);
    }

    public class ViewHolder extends BaseViewHolder {

        private ImageView mSelectedImageView = $(R.id.mSelectedImageView);
        private ImageView mImageView = $(R.id.mImageView);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }

    public class ImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * A soft reference lets a view that has left the screen be collected while its load is
         * still running.
         */
        private SoftReference<ImageView> imageViewReference;

        public Uri getImageUri() {
            return imageUri;
        }

        private Uri imageUri;

        public ImageAsyncTask(ImageView imageView, Uri imageUri) {
            this.imageViewReference = new SoftReference<>(imageView);
            this.imageUri = imageUri;
            imageView.setTag(this);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                String imageUrl = imageUri.toString();
                // A cache hit skips decoding; on a miss the file is decoded near width by width
                // and the result stored under the URI string.
                bitmap = bitmapCache.getBitmap(imageUrl);
                if (bitmap == null) {
                    bitmap = FileHelper.getBitmapByUri(imageUri, width, width);
                    bitmapCache.putBitmap(imageUrl, bitmap);
                }
            } catch (IOException e) {
                // A read failure yields null, which onPostExecute turns into the placeholder
                // image.
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Not called for a cancelled task, since AsyncTask calls onCancelled instead, so a
            // superseded load never draws over the newer image.
            super.onPostExecute(bitmap);
            ImageView imageView = imageViewReference.get();
            // Null when the view has been collected; the result is then dropped.
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.mipmap.no_picture);
                }
            }
        }
    }

    /**
     * Acts only on a real change of state, so checking an already selected item twice does not add
     * it to the list twice. The list redraws whether or not anything changed.
     */
    public void setSelected(int i, boolean isChecked) {
        AlbumBean item = getItem(i);
        if (item.isSelected && !isChecked) {
            selectedAlbum.remove(item);
            item.isSelected = false;
        } else if (!item.isSelected && isChecked) {
            selectedAlbum.add(item);
            item.isSelected = true;
        }
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        return selectedAlbum.size();
    }

    public ArrayList<AlbumBean> getSelectedPictures() {
        // Returns the adapter's own list; later calls to setSelected change what the caller holds.
        return selectedAlbum;
    }
}
