/*
 * Reads every image row from the external media store on a background AsyncTask and turns each row
 * into an AlbumBean. The query and the list building run in doInBackground, and onPostExecute then
 * hands the result to the presenter given to the constructor on the main thread. A non-empty list
 * goes to the success callback. An empty list goes to the failure callback with a string-resource
 * message, and this includes the cases where the query gives no cursor or no rows.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dorrivex.Interface.Bean.AlbumBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.io.File;
import java.util.ArrayList;

public class SelectAlbumModelImpl implements ISelectAlbumModel{
    /**
     * Receives the outcome of every load; it is set once in the constructor.
     */
    private ISelectAlbumPresenter selectAlbumPresenter;
    public SelectAlbumModelImpl(ISelectAlbumPresenter selectAlbumPresenter) {
        this.selectAlbumPresenter = selectAlbumPresenter;
    }

    @Override
    public void getAlbumData() {
        // Each call starts a new task, so overlapping calls each deliver their own outcome to the
        // presenter.
        new AsyncTask<Void, Void, ArrayList<AlbumBean>>() {
            @Override
            protected ArrayList<AlbumBean> doInBackground(Void... params) {
                ContentResolver resolver = ContextHelper.getContext().getContentResolver();

                // Query all images on external storage
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

                ArrayList<AlbumBean> data = new ArrayList<>();

                // A null cursor or zero rows skips the loop and leaves data empty, so
                // onPostExecute reports failure instead of an empty success.
                if (cursor != null && cursor.getCount() > 0) {
                    // Column indexes are looked up by name once, before the loop, and reused for
                    // every row.
                    int url_column_index = cursor.getColumnIndex("_data");
                    int title_column_index = cursor.getColumnIndex("title");
                    int type_column_index = cursor.getColumnIndex("mime_type");
                    int size_column_index = cursor.getColumnIndex("_size");
                    int width_column_index = cursor.getColumnIndex("width");
                    int height_column_index = cursor.getColumnIndex("height");
                    while (cursor.moveToNext()) {
                        AlbumBean albumBean = new AlbumBean();
                        // The _data column holds the image's file path, which is wrapped as a file
                        // Uri.
                        albumBean.uri = Uri.fromFile(new File(cursor.getString(url_column_index)));
                        albumBean.title = cursor.getString(title_column_index);
                        albumBean.type = cursor.getString(type_column_index);
                        albumBean.size = cursor.getInt(size_column_index);
                        albumBean.width = cursor.getInt(width_column_index);
                        albumBean.height = cursor.getInt(height_column_index);

                        data.add(albumBean);
                    }
                }
                // The close sits outside the row check so that a cursor with zero rows is released
                // too.
                if (cursor != null) {
                    cursor.close();
                }
                return data;
            }

            @Override
            protected void onPostExecute(ArrayList<AlbumBean> albumBeans) {
                super.onPostExecute(albumBeans);
                if (albumBeans != null && !albumBeans.isEmpty()) {
                    selectAlbumPresenter.getAlbumDataSuccess(albumBeans);
                } else {
                    selectAlbumPresenter.getAlbumDataFailure(ContextHelper.getString(R.string.get_album_data_space));
                }
            }
        }.execute();
    }
}
