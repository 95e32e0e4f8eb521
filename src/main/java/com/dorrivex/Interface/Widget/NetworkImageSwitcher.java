/*
 * A ViewSwitcher whose two children are Volley NetworkImageViews, so each new image is loaded into
 * the hidden child and then swapped in. Each setter prepares getNextView with the optional default
 * image, sets the resource or URL, and calls showNext, which runs any in and out animations set on
 * the switcher.
 */
package com.dorrivex.Interface.Widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;

public class NetworkImageSwitcher extends ViewSwitcher {

    /**
     * -1 means no default was set, and the setters then leave the child's default untouched.
     */
    private int defaultImage = -1;

    public NetworkImageSwitcher(Context context) {
        super(context);
        initialize();
    }

    public NetworkImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setFactory(new ViewFactory() {
            public View makeView() {
                NetworkImageView imageView = new NetworkImageView(getContext());
                // Images are scaled down to fit when needed, never cropped or enlarged, and the
                // view bounds follow the image's aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setAdjustViewBounds(true);
                return imageView;
            }
        });

    }

    public void setDefaultImageResId(@DrawableRes int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setImageResource(@DrawableRes int resid) {
        // The hidden child receives the image, so the visible one stays on screen until showNext
        // swaps them.
        NetworkImageView image = (NetworkImageView) getNextView();
        if (defaultImage != -1) {
            image.setDefaultImageResId(defaultImage);
        }
        image.setImageResource(resid);
        showNext();
    }

    public void setImageUrl(String url, ImageLoaderHelper helper) {
        NetworkImageView image = (NetworkImageView) getNextView();
        if (defaultImage != -1) {
            image.setDefaultImageResId(defaultImage);
        }
        image.setImageUrl(url, helper);
        showNext();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services get this class's name instead of ViewSwitcher's.
        return NetworkImageSwitcher.class.getName();
    }

}
