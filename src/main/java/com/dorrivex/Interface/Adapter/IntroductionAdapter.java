/*
 * Shows a fixed set of three full-screen pictures in a ViewPager, one per page. Each picture is
 * stretched to fill its page and wired to the same click listener.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivex.Interface.R;

/**
 * 首次启动的引导页, 点击每页都交给监听者
 */
public class IntroductionAdapter extends PagerAdapter {

    /**
     * getCount reads the length of this array, so the page count follows it.
     */
    private static final int[] IMAGES = {R.mipmap.introduction_1, R.mipmap.introduction_2, R.mipmap.introduction_3};

    private Context context;
    private View.OnClickListener onClickListener;

    public IntroductionAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // position runs from 0 to getCount() - 1, so it always indexes IMAGES.
        imageView.setImageResource(IMAGES[position]);
        // The listener is read when a page is built, so it must be set before the pages are made;
        // pages already built keep the listener they got.
        imageView.setOnClickListener(onClickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }
}
