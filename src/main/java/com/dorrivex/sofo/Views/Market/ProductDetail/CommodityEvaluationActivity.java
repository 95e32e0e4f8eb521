/*
 * Lists a product's comments in pages. The product ID comes from the "productId" intent extra,
 * setup asks the presenter for page 1, and results return through onCommentLoaded or
 * onCommentFailure. Page 1 replaces the adapter's data and records totalPage, while later pages
 * are appended. Pull-to-refresh goes back to page 1 and scrolling to the bottom asks for the next
 * page, with page, totalPage and loading shared by these paths.
 */
package com.dorrivex.sofo.Views.Market.ProductDetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.CommentAdapter;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation.CommodityEvaluationPresenterImpl;
import com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation.ICommodityEvaluationPresenter;
import com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation.ICommodityEvaluationView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class CommodityEvaluationActivity extends BaseTitleActivity implements ICommodityEvaluationView,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    private String productId;
    private ICommodityEvaluationPresenter commodityEvaluationPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    private CommentAdapter commentAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_commodity_evaluation;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // A missing extra leaves productId null, and it is passed to the presenter as it is.
        productId = getIntent().getStringExtra("productId");
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);

        commodityEvaluationPresenter = new CommodityEvaluationPresenterImpl(this);

        initSwipeRefreshLayout();
        initCommentListView();
        // page is still 1 here, so this first answer takes the replace branch in onCommentLoaded.
        loadData(page);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
    }

    private void initCommentListView() {
        commentAdapter = new CommentAdapter(this);
        mListView.setAdapter(commentAdapter);
        mListView.setOnScrollListener(this);
    }

    /**
     * Page count reported with page 1; it stays 0 until then, which keeps onScroll from loading
     * more.
     */
    private int totalPage;
    private int page = 1;
    /**
     * Number of comments asked for in each page request.
     */
    private int limit = 30;
    /**
     * True while a page request is out, so scrolling asks for no further page until it answers.
     */
    private boolean loading;

    public void loadData(int page) {
        loading = true;
        commodityEvaluationPresenter.getComment(productId, page, limit);

    }

    @Override
    public void onCommentLoaded(ArrayList<CommentBean> list, int totalPage) {
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // The result is matched to the current page field: page 1 replaces the list and refreshes
        // totalPage, and any later page is appended to what is shown.
        if (this.page == 1) {
            this.totalPage = totalPage;
            commentAdapter.setData(list);
        } else
            commentAdapter.addData(list);
    }

    @Override
    public void onCommentFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        loading = false;
        // The failed page is asked for again on the next scroll.
        if (page > 1) page--;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next answer replace the list and refresh totalPage.
        page = 1;
        loadData(page);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the last row loads the next page while pages remain and none is loading. For
        // example, totalPage 3 allows pages 2 and 3. An empty list meets this test, but totalPage
        // 0 stops it.
        if (firstVisibleItem + visibleItemCount >= totalItemCount)
            if (!loading && page < totalPage) {
                loadData(++page);
            }
    }
}
