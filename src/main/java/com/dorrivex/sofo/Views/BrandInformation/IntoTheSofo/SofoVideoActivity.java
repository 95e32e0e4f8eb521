package com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorrivex.Interface.Adapter.VideoExpandableListAdapter;
import com.dorrivex.Interface.Bean.VideoBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo.IVideoPresenter;
import com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo.IVideoView;
import com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo.VideoPresenterImpl;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class SofoVideoActivity extends BaseTitleActivity implements IVideoView, SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener {
    private static final int REQUEST_CODE = 1024;
    private View mNoDataLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ExpandableListView mListView;
    private IVideoPresenter videoPresenter;
    private VideoExpandableListAdapter videoExpandableListAdapter;

    @Override
    public int getContentView() {
        return R.layout.view_expandable_list_view;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mNoDataLayout = $(R.id.mNoDataLayout);
        mListView = $(R.id.mListView);
        // The presenter is created first and loadData runs last, so the adapter already exists
        // when a result callback hands it data.
        videoPresenter = new VideoPresenterImpl(this);
        initSwipeRefreshLayout();
        initListView();
        loadData();
    }

    private void loadData() {
        videoPresenter.aboutUs();
    }

    private void initListView() {
        videoExpandableListAdapter = new VideoExpandableListAdapter();
        mListView.setOnChildClickListener(this);
        mListView.setAdapter(videoExpandableListAdapter);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Pull-to-refresh reloads the whole list; the spinner is cleared in both the success and the
     * failure callback.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void aboutUsFailure(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.showShort(error);
    }

    @Override
    public void aboutUsSuccess(ArrayList<VideoBean> data) {
        // The adapter receives the data even when it is null or empty; the no-data layout below
        // covers those cases.
        mSwipeRefreshLayout.setRefreshing(false);
        videoExpandableListAdapter.setData(data);

        if (data == null || data.isEmpty()) {
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // An item with an empty videoUrl is first resolved through its page url in
        // VideoDetailActivity. Returning true marks the click as handled by the list.
        VideoBean.VideoItemBean videoItemBean = videoExpandableListAdapter.getChild(groupPosition, childPosition);
        if (TextUtils.isEmpty(videoItemBean.videoUrl)) {
            gotoVideoDetailActivity(videoItemBean.url);
        } else {
            playVideo(videoItemBean.videoUrl);
        }
        return true;
    }

    /**
     * The loading dialog stays up until onActivityResult hides it, whatever the outcome.
     */
    private void gotoVideoDetailActivity(String url) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, REQUEST_CODE);
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        hideLoadingDialog();
        // A return without data gives a null intent, which is handled the same as an empty url.
        String url = intent != null ? intent.getStringExtra("url") : null;
        if (TextUtils.isEmpty(url)) {
            String message = getString(R.string.unable_to_play_video);
            // The listener finishes this list activity whichever button is pressed, since
            // isConfirm is not checked.
            PromptDialogFragment.showConfirm(getSupportFragmentManager(), message, new OnPromptDialogListener() {
                @Override
                public boolean onDialogClick(boolean isConfirm) {
                    finish();
                    return true;
                }
            });
        } else {
            playVideo(url);
        }
    }

    private void playVideo(String url) {
        Intent intent = new Intent();
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }
}
