/*
 * Wraps every subclass layout in a shared title-bar layout. setContentView inflates
 * activity_base_title, places the subclass layout inside its title_content container, and then
 * caches the title and menu views. The menu setters and hiders use those cached fields, so they
 * only work after setContentView. onTitleChanged keeps the bar in step with later setTitle calls.
 */
package com.dorrivex.sofo.Base;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Base.BaseActivity;
import com.dorrivex.sofo.R;

/**
 * A screen under a title bar: back, the title (setTitle, else the manifest label), a text menu and
 * two image menus on the right.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    private TextView mTitleTextView, mTextMenu, mImageMenu, mImageMenu2;

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.activity_base_title, null);
        // Attaching into title_content means later $ lookups find both the bar's views and the
        // subclass's views under one root.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) root.findViewById(R.id.title_content), true);
        super.setContentView(root);

        mTitleTextView = $(R.id.title_text);
        mTextMenu = $(R.id.title_text_menu);
        mImageMenu = $(R.id.title_image_menu);
        mImageMenu2 = $(R.id.title_image_menu2);
        // getTitle gives the label unless setTitle ran earlier. Before this point onTitleChanged
        // could not update the view, because the field was still null.
        mTitleTextView.setText(getTitle());
        $(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The null check covers setTitle calls made before setContentView; such a title is picked
        // up when the bar is built.
        if (mTitleTextView != null) mTitleTextView.setText(title);
    }

    public void setTextMenu(@StringRes int resId, View.OnClickListener listener) {
        setTextMenu(getString(resId), listener);
    }

    public void setTextMenu(String text, View.OnClickListener listener) {
        mTextMenu.setText(text);
        mTextMenu.setOnClickListener(listener);
        mTextMenu.setVisibility(View.VISIBLE);
    }

    public void hideTextMenu() {
        mTextMenu.setVisibility(View.GONE);
    }

    public void setImageMenu(@DrawableRes int resId, View.OnClickListener listener) {
        showImageMenu(mImageMenu, resId, listener);
    }

    public void setImageMenu2(@DrawableRes int resId, View.OnClickListener listener) {
        showImageMenu(mImageMenu2, resId, listener);
    }

    /** The image, with the word of the string menu_<image name> on it where there is one. */
    private void showImageMenu(TextView menu, int resId, View.OnClickListener listener) {
        // Looks up a string named menu_ plus the drawable's entry name; for example, drawable
        // ic_share looks for string menu_ic_share. getIdentifier returns 0 when no such string
        // exists, and the menu text is then left empty.
        int word = getResources().getIdentifier("menu_" + getResources().getResourceEntryName(resId), "string", getPackageName());
        menu.setBackgroundResource(resId);
        menu.setText(word == 0 ? "" : getString(word));
        menu.setOnClickListener(listener);
        menu.setVisibility(View.VISIBLE);
    }

    public void hideImageMenu2() {
        mImageMenu2.setVisibility(View.GONE);
    }
}
