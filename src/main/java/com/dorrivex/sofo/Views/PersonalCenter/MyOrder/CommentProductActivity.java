/*
 * Lets the user rate and comment on each product of the order passed in the intent under
 * "OrderBean". The presenter loads the product list on start and on pull-to-refresh. The adapter's
 * comment callback checks the score and text before sending one product's comment. The product
 * being sent is kept in changeOrderProductBean until the reply arrives. On success it is marked as
 * appraised and the list is redrawn.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.dorrivex.Interface.Adapter.CommentProductExpandableListAdapter;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct.CommentProductPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct.ICommentProductPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct.ICommentProductView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

/**
 * 商品评论界面
 */
public class CommentProductActivity extends BaseTitleActivity implements ICommentProductView,
        SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ExpandableListView mListView;

    private CommentProductExpandableListAdapter commentProductAdapter;

    private OrderBean orderBean;
    /**
     * The product whose comment is waiting for a reply. It is set just before commentProduct and
     * cleared by both the success and failure replies.
     */
    private OrderProductBean changeOrderProductBean;

    private ICommentProductPresenter commentProductPresenter;

    @Override
    public int getContentView() {
        return R.layout.view_expandable_list_view;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The order arrives serialized under "OrderBean" and is passed unchanged to every product
        // list request.
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        initListView();
        initSwipeRefreshLayout();

        commentProductPresenter = new CommentProductPresenterImpl(this);
        // The first load starts without showing the refresh spinner. Both reply methods turn the
        // spinner off either way.
        commentProductPresenter.getProductList(orderBean);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initListView() {
        commentProductAdapter = new CommentProductExpandableListAdapter();
        commentProductAdapter.setCommentListener(getCommentListener());
        mListView.setAdapter(commentProductAdapter);
    }

    public OnAdapterClickListener<OrderProductBean> getCommentListener() {
        return new OnAdapterClickListener<OrderProductBean>() {
            @Override
            public void onClick(OrderProductBean orderProductBean) {
                // The checks run in order: a Score of 0 is rejected first, then null or empty
                // Content. A product with neither only shows the score toast.
                if (orderProductBean.Score == 0) {
                    ToastHelper.showShort(getString(R.string.toast_score_space));
                } else if (TextUtils.isEmpty(orderProductBean.Content)) {
                    ToastHelper.showShort(getString(R.string.toast_content_space));
                } else {
                    // The bean is stored before the request so the success reply knows which row
                    // to mark.
                    changeOrderProductBean = orderProductBean;
                    commentProductPresenter.commentProduct(orderProductBean);
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        commentProductPresenter.getProductList(orderBean);
    }

    @Override
    public void getProductListFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getProductListSuccess(ArrayList<OrderProductBean> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        commentProductAdapter.setData(data);
    }

    @Override
    public void commentProductSuccess() {
        // Marking the bean and calling notifyDataSetChanged redraws the row from the updated bean
        // instead of reloading the whole list.
        changeOrderProductBean.setAppraise(true);
        commentProductAdapter.notifyDataSetChanged();
        changeOrderProductBean = null;
    }

    @Override
    public void commentProductFailure(String message) {
        changeOrderProductBean = null;
        ToastHelper.showShort(message);
    }
}
