/*
 * Shared base for full-screen image galleries. It reads the start position and the serialized
 * image list from the intent, asks the subclass for a pager adapter over that list, and opens the
 * pager at that position. T is the type each subclass uses to refer to an image.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage;

import android.support.v4.view.ViewPager;

import com.dorrivex.Interface.Adapter.BasePagerAdapter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public abstract class BaseImageGalleryActivity<T> extends BaseTitleActivity {


    public ViewPager mViewpager;
    public BasePagerAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Defaults to the first page when the caller gives no position.
        final int position = getIntent().getIntExtra("position", 0);
        final ArrayList<T> imageData = (ArrayList<T>) getIntent().getSerializableExtra("imageData");

        mViewpager = $(R.id.mViewpager);
        adapter = getPagerAdapter(imageData);
        mViewpager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive and swiping does not rebuild
        // them.
        mViewpager.setOffscreenPageLimit(adapter.getCount());
        // Posted to the view's queue so the page change runs after the current setup pass, not
        // during it.
        mViewpager.post(new Runnable() {
            @Override
            public void run() {
                mViewpager.setCurrentItem(position);
            }
        });
    }

    protected abstract BasePagerAdapter getPagerAdapter(ArrayList<T> imageData);

}
