/*
 * Shows the user's collected products in a paged list with pull-to-refresh and load-more, and
 * opens product details when a row is tapped. page and totalPage are shared by onRefresh,
 * onLoadNext, onGetCollection and onLoadFailure: the reply for page 1 replaces the rows, and a
 * later page's reply is appended. The adapter reports empty or non-empty through onDataChagne,
 * which shows or hides the no-data layout.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyCollection;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorrivex.Interface.Adapter.ProductAdapter;
import com.dorrivex.Interface.Bean.ProductBean;
import com.dorrivex.Interface.Bean.ProductListBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyCollection.MyCollectionPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyCollection.MyCollectionPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyCollection.MyCollectionView;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.Interface.Widget.AutoLoad.OnLoadNextListener;
import com.dorrivex.Interface.Widget.LoadingFooter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseTitleActivity implements MyCollectionView,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        OnLoadNextListener, OnDataChangeListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AutoLoadListView mListView;
    private ProductAdapter adapter;
    private LinearLayout mNoDataLayout;
    private MyCollectionPresenter presenter;

    /**
     * page is the last page asked for. limit is the page size sent with every request.
     */
    private int page = 1;
    private int limit = 30;
    /**
     * Set only from a page-1 reply that has items; while it is still 0, page 1 already counts as
     * the last page.
     */
    private int totalPage;

    @Override
    public int getContentView() {
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.my_collection);
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        mNoDataLayout = $(R.id.mNoDataLayout);

        adapter = new ProductAdapter(this);
        mListView.setAdapter(adapter);
        // Lets adapter.setData(null) show the no-data layout through onDataChagne.
        adapter.setDataChangeListener(this);

        initSwipeRefreshLayout();

        presenter = new MyCollectionPresenterImpl(this);
        // The first request asks for page 1 with 30 items.
        presenter.getCollection(page, limit);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadNextListener(this);
    }


    @Override
    public void onGetCollection(ProductListBean data) {
        ArrayList<ProductBean> list = data.list;
        // The refresh spinner stops whatever the reply holds.
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty later page leaves the list unchanged.
        if (list == null || list.isEmpty()) {
            if (page == 1) adapter.setData(null);   //置空显示空界面
        } else {
            // Only the first page sets totalPage, so later replies can't change how many pages are
            // expected.
            if (page == 1) {
                adapter.setData(list);
                totalPage = data.totalPage;
            } else {
                adapter.addData(list);
            }
        }

        // E.g. with totalPage 3, the reply to page 3 switches the footer to TheEnd; an empty
        // page-1 reply with totalPage still 0 does the same.
        if (page >= totalPage) {
            mListView.setState(LoadingFooter.State.TheEnd);
        }
    }

    @Override
    public void onLoadFailure(String message) {
        // A failure on page 1 clears the adapter, which shows the no-data layout.
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-next keeps the rows shown and its page is asked for again next time.
        if (page > 1) page--;
        else adapter.setData(null);
    }

    @Override
    public void onRefresh() {
        // Takes the footer out of TheEnd so load-more can run again after a refresh.
        mListView.setState(LoadingFooter.State.Idle);
        // page is reset before the request so onGetCollection treats the reply as page 1 and
        // replaces the rows.
        presenter.getCollection(page = 1, limit);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ProductBean item = adapter.getItem(position);
        // Only a non-null item opens the detail screen, with its ProID, CityID and HouseID passed
        // as extras.
        if (item != null) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("ProID", item.ProID);
            intent.putExtra("CityID", item.CityID);
            intent.putExtra("HouseID", item.HouseID);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadNext() {
        // page advances here, so its reply is added below the rows already shown.
        presenter.getCollection(++page, limit);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
