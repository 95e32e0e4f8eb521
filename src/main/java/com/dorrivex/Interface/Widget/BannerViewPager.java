/*
 * A ViewPager that moves forward one page on a repeating timer and wraps from the last page back
 * to the first. startAutoRun stores the delay and posts the view itself as a Runnable on a Handler
 * bound to the constructing thread. Each run then reposts itself until stoptAutoRun removes the
 * pending callback.
 */
package com.dorrivex.Interface.Widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BannerViewPager extends ViewPager implements Runnable {

    private Handler handler = new Handler();
    private int delay;

    public BannerViewPager(Context context) {
        super(context);
    }
    public BannerViewPager(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public void startAutoRun() {
        startAutoRun(3000);
    }

    public synchronized void startAutoRun(int delay) {
        this.delay = delay;
        // Removing any pending run first keeps repeated starts from stacking several timers.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delay);
    }

    public void stoptAutoRun() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            int currentItem = getCurrentItem()+1;
            // The modulo wraps past the end: with 4 pages, item 3 becomes 4 % 4 = 0.
            setCurrentItem(currentItem % adapter.getCount());
        }
        // This reposts even with no adapter or no pages, so paging starts once pages appear.
        handler.postDelayed(this, delay);
    }

}
