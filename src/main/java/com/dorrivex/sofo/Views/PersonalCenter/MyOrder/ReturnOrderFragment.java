/*
 * Lists the user's return orders with pull-to-refresh and an empty-state view. Unlike the order
 * tabs, this fragment has its own presenter and loads its list on lazy load and on each refresh.
 * The owning activity can also push a list in through refreshData. Tapping a row's logistics
 * action forwards that return order to the activity through the control listener.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Adapter.ReturnOrderAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Listener.OrderControlListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder.IReturnOrderPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder.IReturnOrderView;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder.ReturnOrderPresenterImpl;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class ReturnOrderFragment extends BaseFragment implements IReturnOrderView, OnDataChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mNoDataLayout;
    private ListView mListView;

    private ReturnOrderAdapter adapter;

    /**
     * This presenter is separate from the activity's one, and its results arrive in
     * orderReturnListSuccess and orderReturnListFailure.
     */
    private IReturnOrderPresenter returnOrderPresenter;

    public ReturnOrderFragment() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ReturnOrderAdapter(getActivity());
        adapter.setSetlogisticsListener(getSetlogisticsListener());
        adapter.setDataChangeListener(this);
    }

    @Override
    public int getContentView() {
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mNoDataLayout = $(R.id.mNoDataLayout);
        mListView = $(R.id.mListView);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setAdapter(adapter);

        // onRefresh calls this presenter, so it can run only after initContentView has created it.
        returnOrderPresenter = new ReturnOrderPresenterImpl(this);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        if (isAdded())
            mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void refreshData(ArrayList<OrderReturnBean> data) {
        // A list pushed in before the fragment is added is ignored instead of being stored in the
        // adapter.
        if (isAdded())
            adapter.setData(data);
    }

    @Override
    public void orderReturnListFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void orderReturnListSuccess(ArrayList<OrderReturnBean> data) {
        // Both result paths stop the spinner that started when a pull or the lazy load began the
        // request.
        mSwipeRefreshLayout.setRefreshing(false);
        refreshData(data);
    }

    public OnAdapterClickListener<OrderReturnBean> getSetlogisticsListener() {
        return new OnAdapterClickListener<OrderReturnBean>() {
            @Override
            public void onClick(OrderReturnBean orderReturnBean) {
                //OrderActivity实现了OrderControlListener接口并赋值给Fragment
                if (controlListener != null)
                    controlListener.setLogisticsInformation(orderReturnBean);
            }
        };
    }

    private OrderControlListener controlListener;

    public void setControlListener(OrderControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first time the tab is shown, the return list is fetched through the same path as a
        // pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        returnOrderPresenter.orderReturnList();
    }
}
