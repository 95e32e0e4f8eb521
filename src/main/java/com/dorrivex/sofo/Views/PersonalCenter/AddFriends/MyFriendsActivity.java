/*
 * Shows the user's friend list as a paged list with pull-to-refresh and load-more. The presenter
 * fetches one page of limit rows and calls back onGetFriendsList or onLoadFailure. The page
 * counter is state shared by refresh, load-next and both callbacks, which read and change it, so a
 * callback judges its result by the page last asked for. The adapter reports emptiness back
 * through onDataChagne, which toggles the no-data layout.
 */
package com.dorrivex.sofo.Views.PersonalCenter.AddFriends;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivex.Interface.Adapter.FriendsAdapter;
import com.dorrivex.Interface.Bean.FriendsBean;
import com.dorrivex.Interface.Bean.FriendsListBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends.MyFriendsPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends.MyFriendsPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends.MyFriendsView;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.Interface.Widget.AutoLoad.OnLoadNextListener;
import com.dorrivex.Interface.Widget.LoadingFooter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

/**
 * 我的圈友页
 */
public class MyFriendsActivity extends BaseTitleActivity implements MyFriendsView, SwipeRefreshLayout.OnRefreshListener, OnDataChangeListener, OnLoadNextListener {
    private MyFriendsPresenter presenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AutoLoadListView mListView;
    private LinearLayout mNoDataLayout;
    private FriendsAdapter adapter;
    private boolean isLoading;
    /**
     * page is 1-based; totalPage starts at 0 and is taken only from a non-empty first page.
     */
    private int page = 1, totalPage, limit = 30;

    @Override
    public int getContentView() {
        return R.layout.activity_myfirends;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.myfriends);
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        mNoDataLayout = $(R.id.mNoDataLayout);
        adapter = new FriendsAdapter(this);
        mListView.setAdapter(adapter);
        adapter.setDataChangeListener(this);
        presenter = new MyFriendsPresenterImpl(this);
        initSwipeRefreshLayout();
        presenter.getFriendsList(page, limit);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mListView.setOnLoadNextListener(this);
    }

    @Override
    public void onRefresh() {
        // Resets the footer so load-more works again after an earlier TheEnd, then restarts at
        // page 1.
        mListView.setState(LoadingFooter.State.Idle);
        this.page = 1;
        presenter.getFriendsList(page, limit);
    }

    //圈友列表
    @Override
    public void onGetFriendsList(FriendsListBean data) {
        ArrayList<FriendsBean> dataList = data.list;
        mSwipeRefreshLayout.setRefreshing(false);
        if (dataList != null && !dataList.isEmpty()) {
            if (page == 1) {
                adapter.setData(dataList);
                totalPage = data.totalPage;
            } else {
                adapter.addData(dataList);
            }
        } else if (page == 1) {
            adapter.setData(null);
        }
        // With totalPage 3, loading pages 2 and 3 ends at page 3, and the footer then shows
        // TheEnd. An empty first page leaves totalPage at its last value, which is 0 on the first
        // load, so the footer also shows TheEnd.
        if (page >= totalPage) {
            mListView.setState(LoadingFooter.State.TheEnd);
        }
    }

    @Override
    public void onLoadFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed later page keeps the rows shown and is asked for again next time.
        if (page > 1) page--;
        else adapter.setData(null);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadNext() {
        // Advances the page before the request so the callback handles the result as an appended
        // page; onLoadFailure steps it back if the request fails.
        page++;
        presenter.getFriendsList(page, limit);
    }
}
