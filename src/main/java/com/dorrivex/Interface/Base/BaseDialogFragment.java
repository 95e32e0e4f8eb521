/*
 * Base for dialogs without a title. The subclass names a layout, which is inflated as the dialog's
 * view, and initContentView runs once the fragment's activity is created, when $ can find views in
 * it.
 */
package com.dorrivex.Interface.Base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog base: inflates getContentView; initContentView runs once the dialog holds the view.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected String TAG = getClass().getSimpleName();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is built, so the title bar is left out; 0 keeps the default
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentView(), container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContentView();
    }

    public abstract int getContentView();

    protected void initContentView() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // Works only after onCreateView has stored the view; earlier calls throw.
        return (T) contentView.findViewById(id);
    }
}
