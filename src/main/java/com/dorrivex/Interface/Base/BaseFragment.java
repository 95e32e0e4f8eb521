/*
 * Base for pages that inflate a named layout and run their first load only when the view exists
 * and the page is visible. lazyLoad is checked from onViewCreated and from setUserVisibleHint, and
 * whichever comes last does the load. isLoaded keeps the load to once per view, and onDestroyView
 * resets both, so a rebuilt view loads again.
 */
package com.dorrivex.Interface.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page base: inflates getContentView and calls initContentView; onLazyLoad runs once the page is
 * first shown with its view built (again after its view was rebuilt). The position is the
 * "position" argument that the pager adapter gives it.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected String TAG = getClass().getSimpleName();
    private View contentView;
    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentView(), container, false);
        // Runs after contentView is set and before the view is returned, so $ already works inside
        // initContentView.
        initContentView();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists. contentView is null then, so onViewCreated
        // does the load later.
        lazyLoad();
    }

    private void lazyLoad() {
        // getUserVisibleHint is true by default, so a page that is not in a pager loads as soon as
        // its view is built.
        if (contentView != null && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        isLoaded = false;
    }

    public abstract int getContentView();

    protected void initContentView() {
    }

    protected void onLazyLoad() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) contentView.findViewById(id);
    }

    public int getPosition() {
        // Gives 0 when there are no arguments or no position key.
        return getArguments() == null ? 0 : getArguments().getInt("position");
    }

    public void setTitle(String title) {
        if (getActivity() != null) getActivity().setTitle(title);
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoadingDialog();
    }
}
