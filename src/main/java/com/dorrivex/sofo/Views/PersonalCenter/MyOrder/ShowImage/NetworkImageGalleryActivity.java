/*
 * Gallery of images referenced by Strings and shown through a NetworkImagePagerAdapter; position
 * handling and pager setup come from the base gallery.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage;

import com.dorrivex.Interface.Adapter.BasePagerAdapter;
import com.dorrivex.Interface.Adapter.NetworkImagePagerAdapter;

import java.util.ArrayList;

public class NetworkImageGalleryActivity extends BaseImageGalleryActivity<String> {

    @Override
    protected BasePagerAdapter getPagerAdapter(ArrayList<String> imageData) {
        return new NetworkImagePagerAdapter(this, imageData);
    }
}
