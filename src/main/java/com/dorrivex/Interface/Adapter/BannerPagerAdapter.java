/*
 * Feeds a ViewPager with one BannerFragment per banner bean, each loading its image by URL and
 * reporting taps to a shared OnBannerItemClickListener. The bean travels to the fragment as a
 * serialized argument and comes back to the listener through the image view's tag. The listener is
 * handed to each fragment as it is built, so set it before the pager asks for its pages.
 */
package com.dorrivex.Interface.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BannerBean> data;

    private OnBannerItemClickListener listener;

    public void setListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public BannerPagerAdapter(FragmentManager fm, ArrayList<BannerBean> data) {
        super(fm);
        this.data = data;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
     * listener changes after a page is built do not reach that page.
     */
    @Override
    public Fragment getItem(int position) {
        BannerFragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable, so the fragment gets its own copy of the bean under the
        // "BannerBean" key.
        bundle.putSerializable("BannerBean", data.get(position));
        bundle.putInt("position", position);
        bannerFragment.setArguments(bundle);
        bannerFragment.listener = listener;
        return bannerFragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return data == null ? 0 : data.size();
    }

    public static class BannerFragment extends BaseFragment {

        private NetworkImageView mImageView;
        private OnBannerItemClickListener listener;

        @Override
        public int getContentView() {
            return R.layout.fragment_banner;
        }

        @Override
        protected void initContentView() {
            super.initContentView();
            mImageView = $(R.id.mImageView);

            // Depends on getItem having set the arguments; the bean read back is the copy put
            // there.
            BannerBean bannerBean = (BannerBean) getArguments().getSerializable("BannerBean");
            mImageView.setImageUrl(bannerBean.img, ImageLoaderHelper.getInstance());
            // The tag carries the bean to OnBannerItemClickListener.onClick, which casts it back.
            mImageView.setTag(bannerBean);
            mImageView.setOnClickListener(listener);
        }

    }

    /**
     * Turns a plain view click into a banner click by reading the bean from the clicked view's
     * tag; a subclass implements only the two-argument onClick.
     */
    public static abstract class OnBannerItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            BannerBean item = (BannerBean) v.getTag();
            onClick(v, item);
        }

        public abstract void onClick(View view, BannerBean bannerBean);
    }
}
