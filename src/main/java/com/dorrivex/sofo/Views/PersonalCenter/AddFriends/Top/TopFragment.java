/*
 * One tab of the ranking screen: it fetches the ranking of its own type from the presenter and
 * shows it in a list with pull-to-refresh. The type comes from the tab position. The first fetch
 * happens in the lazy-load hook, refresh repeats the same request, and both results land in
 * onGetFriendsTop or onLoadFailure. The adapter reports emptiness back to toggle the no-data
 * layout.
 */
package com.dorrivex.sofo.Views.PersonalCenter.AddFriends.Top;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.TopListAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top.TopPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top.TopPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top.TopView;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

/**
 * TopFragment
 */
public class TopFragment extends BaseFragment implements TopView, SwipeRefreshLayout.OnRefreshListener, OnDataChangeListener {
    private TopPresenter presenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    private LinearLayout mNoDataLayout;
    private TopListAdapter adapter;
    private int type=1;

    @Override
    public int getContentView() {
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        mNoDataLayout = $(R.id.mNoDataLayout);
        presenter = new TopPresenterImpl(this);
        // Type is the position plus one, so the tab at position 0 asks for type 1; it must be set
        // before init, which passes it to the adapter.
        type = getPosition()+1;
        init();
    }

    private void init() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        adapter =new TopListAdapter(getActivity(),type);
        mListView.setAdapter(adapter);
        adapter.setDataChangeListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh refetches the whole list; there is no paging here.
        presenter.getFriendsTop(type);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        presenter.getFriendsTop(type);
    }

    @Override
    public void onGetFriendsTop(ArrayList<TopBean> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Null and empty results both clear the adapter.
        if (data!=null&&!data.isEmpty()){
            adapter.setData(data);
        }else {
            adapter.setData(null);
        }
    }

    @Override
    public void onLoadFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load clears the list rather than keeping the old rows.
        adapter.setData(null);

    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
