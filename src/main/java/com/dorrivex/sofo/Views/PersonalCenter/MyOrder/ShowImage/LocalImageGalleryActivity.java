/*
 * Gallery of local image Uris that lets the user delete the page on screen. Each delete removes
 * that item from the adapter and sets RESULT_OK with an intent holding the adapter's data. It then
 * either rebinds the pager to the shorter list or closes the screen when nothing is left.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrivex.Interface.Adapter.BasePagerAdapter;
import com.dorrivex.Interface.Adapter.LocalImagePagerAdapter;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class LocalImageGalleryActivity extends BaseImageGalleryActivity<Uri> {

    private Intent intent;

    @Override
    protected void initContentView() {
        super.initContentView();

        setTextMenu(R.string.delete, getDeleteListener());

        // Built after super.initContentView() because it needs the adapter the base class creates
        // there.
        intent = new Intent();
        intent.putExtra("imageData", adapter.getData());
    }

    private View.OnClickListener getDeleteListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final int currentItem = mViewpager.getCurrentItem();

                // Removes the item fetched at the current index, so the delete goes through the
                // item itself.
                adapter.deleteData(adapter.getItem(currentItem));

                setResult(RESULT_OK, intent);

                final int count = adapter.getCount();
                if (count > 0) {
                    // Setting the same adapter again makes the pager rebuild its pages from the
                    // shortened list.
                    mViewpager.setAdapter(adapter);
                    mViewpager.setOffscreenPageLimit(count);
                    mViewpager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Selects the page before the deleted one. For example, deleting index
                            // 2 of 5 pages leaves four pages and selects index 1.
                            mViewpager.setCurrentItem(currentItem - 1);
                        }
                    });
                } else {
                    finish();
                }
            }
        };
    }

    @Override
    protected BasePagerAdapter getPagerAdapter(ArrayList<Uri> localImageData) {
        return new LocalImagePagerAdapter(this, localImageData);
    }
}
