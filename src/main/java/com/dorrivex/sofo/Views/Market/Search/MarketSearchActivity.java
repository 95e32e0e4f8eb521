/*
 * Shows a paged product list, fetched either by a search keyword or by a category ID taken from
 * the launching intent, and lets the user sort or filter it. Every request goes through loadData.
 * It sends the keyword or category, the page number, the page size and four filter values to the
 * presenter, which answers through onLoadedProduct or onProductFailure. The page field is shared
 * by all paths. Searching, changing a filter and swipe refresh reset it to 1, and the list's
 * load-next callback advances it. The result handlers read it to decide whether to replace or
 * append rows.
 */
package com.dorrivex.sofo.Views.Market.Search;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorrivex.Interface.Adapter.ProductAdapter;
import com.dorrivex.Interface.Bean.ProductBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.Market.Search.IMarketSearchPresenter;
import com.dorrivex.Interface.Views.Market.Search.IMarketSearchView;
import com.dorrivex.Interface.Views.Market.Search.MarketSearchPresenterImpl;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.Interface.Widget.AutoLoad.OnLoadNextListener;
import com.dorrivex.Interface.Widget.LoadingFooter;
import com.dorrivex.sofo.Base.BaseSearchTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;
import com.dorrivex.sofo.Views.Market.ShopCart.ShopCartActivity;

import java.util.ArrayList;

public class MarketSearchActivity extends BaseSearchTitleActivity implements IMarketSearchView, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, OnDataChangeListener, AdapterView.OnItemClickListener, OnLoadNextListener {
    private AutoLoadListView mListView;
    private IMarketSearchPresenter marketSearchPresenter;
    private String keyword;
    /**
     * sale, price, isDist and discount are the filter values sent with each request: 0 when
     * another box was the last one changed, 1 when this box was just unchecked, 2 when it was just
     * checked.
     */
    int sale;
    int price;
    int isDist;
    int discount;
    private CheckBox mSalesVolumeCheckBox;
    private CheckBox mPriceCheckBox;
    private CheckBox mFreePostCheckBox;
    private CheckBox mDiscountCheckBox;
    private String cateID;
    /**
     * Current page, counted from 1; onLoadedProduct and onProductFailure read it to tell a first
     * page from a later one.
     */
    private int page;
    /**
     * Page count stored from the last first-page response that had rows.
     */
    private int totalPage;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Chooses the keyword query over the category query in loadData; nothing in this class sets it
     * back to false.
     */
    private boolean isSearch;
    private View mNoDataLayout;
    private ProductAdapter productAdapter;
    /**
     * Rows asked for per page.
     */
    private int limit = 30;

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void onSearchClick(String keyword) {

        System.out.println("MarketSearchActivity.onSearchClick ==> keyword = [" + keyword + "]");
        // An empty keyword only shows a toast and keeps the current list.
        if (TextUtils.isEmpty(keyword)){
            ToastHelper.showShort(getString(R.string.toast_search_keyword_space));
        }else {
            isSearch = true;
            // Sets page to 1 before loading; loadData reads the text back from the search box
            // rather than using this parameter.
            loadData(page = 1);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setImageMenu(R.mipmap.shopcat, getShopCatListener());
        mListView = $(R.id.mListView);
        mSalesVolumeCheckBox = $(R.id.mSalesVolumeCheckBox);
        mPriceCheckBox = $(R.id.mPriceCheckBox);
        mFreePostCheckBox = $(R.id.mFreePostCheckBox);
        mDiscountCheckBox = $(R.id.mDiscountCheckBox);
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mNoDataLayout = $(R.id.mNoDataLayout);

        mSalesVolumeCheckBox.setOnCheckedChangeListener(this);
        mPriceCheckBox.setOnCheckedChangeListener(this);
        mFreePostCheckBox.setOnCheckedChangeListener(this);
        mDiscountCheckBox.setOnCheckedChangeListener(this);
        mListView.setOnLoadNextListener(this);

        // A keyword extra opens the screen in search mode with the box filled in; without one, the
        // category ID extra is used instead.
        keyword = getIntent().getStringExtra("keyword");

        if (!TextUtils.isEmpty(keyword)) {
            setSearchContent(keyword);
            isSearch = true;
        } else {
            cateID = getIntent().getStringExtra("cateID");
        }
        initSwipeRefreshLayout();
        initProductListView();
        // The presenter is created before the first loadData call, which uses it.
        marketSearchPresenter = new MarketSearchPresenterImpl(this);

        page = 1;
        loadData(page);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);

        mListView.setOnItemClickListener(this);
    }

    private void initProductListView() {
        productAdapter = new ProductAdapter(this);
        productAdapter.setDataChangeListener(this);
        mListView.setAdapter(productAdapter);
    }

    private void loadData(int page) {
        keyword = getSearchContent();
        // A first-page request clears any TheEnd footer left by an earlier query, so scrolling can
        // load further pages again.
        if (page == 1) mListView.setState(LoadingFooter.State.Idle);
        if (isSearch) {
            marketSearchPresenter.loadDataByKeyword(keyword, page, limit, sale, price, isDist, discount);
        } else {
            marketSearchPresenter.loadDataByCateId(cateID, page, limit, sale, price, isDist, discount);
        }
    }

    private View.OnClickListener getShopCatListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShopCatActivity();
            }
        };
    }

    public void gotoShopCatActivity() {
        Intent intent = new Intent(this, ShopCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // All four values are cleared first, so only the box that just changed is sent as a
        // filter; for example, checking the price box gives sale 0, price 2, isDist 0, discount 0,
        // and unchecking it again gives price 1.
        sale = 0;
        price = 0;
        isDist = 0;
        discount = 0;

        switch (buttonView.getId()) {
            case R.id.mSalesVolumeCheckBox:
                // 销量
                sale = isChecked ? 2 : 1;
                break;
            case R.id.mPriceCheckBox:
                // 价格
                price = isChecked ? 2 : 1;
                break;
            case R.id.mFreePostCheckBox:
                // 包邮
                isDist = isChecked ? 2 : 1;
                break;
            case R.id.mDiscountCheckBox:
                // 折扣
                discount = isChecked ? 2 : 1;
                break;
        }
        // Any filter change restarts from the first page.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadedProduct(ArrayList<ProductBean> data, int totalPage) {
        System.out.println("MarketSearchActivity.onLoadedProduct ==> data = [" + data + "], totalPage = [" + totalPage + "]");
        // Stops the swipe spinner whether or not rows arrived.
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the rows and later pages append; an empty first page clears the list,
        // and an empty later page leaves the rows as they are.
        if (data != null && !data.isEmpty()) {
            if (page == 1) {
                productAdapter.setData(data);
                this.totalPage = totalPage;
            } else {
                productAdapter.addData(data);
            }
        } else {
            if (page == 1) {
                productAdapter.setData(null);
            }
        }
        // Compares against the totalPage argument just received, so on page 3 of 3 the footer
        // switches to TheEnd.
        if (page >= totalPage)
            mListView.setState(LoadingFooter.State.TheEnd);
    }

    @Override
    public void onProductFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed later page keeps the rows shown and is asked for again next time.
        if (page > 1) page--;
        else productAdapter.setData(null);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 with the current query and filters.
        page = 1;
        loadData(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only a non-null item opens the detail screen, which receives the product, city and house
        // IDs as extras.
        ProductBean productBean = productAdapter.getItem(position);

        if (productBean != null) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("ProID", productBean.ProID);
            intent.putExtra("CityID", productBean.CityID);
            intent.putExtra("HouseID", productBean.HouseID);
            startActivity(intent);
        }
    }

    /**
     * Called by the list when it wants more rows; page is incremented before the request, so
     * onLoadedProduct already sees the new page number.
     */
    @Override
    public void onLoadNext() {
        // Moves page on to the next one and asks for it.
        loadData(++page);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        // The adapter calls this through the listener set in initProductListView; the empty-state
        // view is shown only when it reports no rows.
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
