/*
 * Shows one tab of orders in an expandable list with pull-to-refresh and an empty-state view. The
 * fragment does not load data itself: the owning activity pushes lists in through refreshData, and
 * refresh requests go back out through the control listener. The adapter exists from construction,
 * so data can arrive before the view does. The list view is attached to the adapter only on lazy
 * load. Each button in the adapter is wired to a listener that forwards the tapped order to the
 * matching OrderControlListener method.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorrivex.Interface.Adapter.OrderExpandableListAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Listener.OrderControlListener;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnDataChangeListener {

    /**
     * Set by the activity after construction, so every forwarding listener checks it for null
     * before use.
     */
    private OrderControlListener controlListener;

    public void setControlListener(OrderControlListener controlListener) {
        this.controlListener = controlListener;
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ExpandableListView mListView;
    private View mNoDataLayout;
    private OrderExpandableListAdapter orderAdapter;

    public OrderFragment() {
        // Building the adapter here lets refreshData store data even before the fragment's view
        // exists.
        initOrderAdater();
    }

    private void initOrderAdater() {
        orderAdapter = new OrderExpandableListAdapter();
        orderAdapter.setPayListener(getPayListener());
        orderAdapter.setAppraiseListener(getAppraiseListener());
        orderAdapter.setConfirmListener(getConfirmListener());
        orderAdapter.setExchangeListener(getExchangeListener());
        orderAdapter.setLogisticsListener(getLogisticsListener());
        orderAdapter.setReminderDeliveryListener(getReminderDeliveryListener());

        orderAdapter.setOnImageClickListener(getOnImageClickListener());

        // The adapter reports whether its data is empty, and onDataChagne shows or hides the
        // empty-state view.
        orderAdapter.setDataChangeListener(this);
    }

    /**
     * Each of these factories wraps one OrderControlListener method; taps are ignored until a
     * control listener is set.
     */
    private OnAdapterClickListener<OrderBean> getReminderDeliveryListener() {
        return new OnAdapterClickListener<OrderBean>() {
            @Override
            public void onClick(OrderBean orderBean) {
                if (controlListener != null)
                    controlListener.reminderDelivery(orderBean);
            }
        };
    }

    public OnAdapterClickListener<OrderBean> getPayListener() {
        return new OnAdapterClickListener<OrderBean>() {
            @Override
            public void onClick(OrderBean orderBean) {
                if (controlListener != null)
                    controlListener.payOrder(orderBean);
            }
        };
    }

    private OnAdapterClickListener<OrderBean> getLogisticsListener() {
        return new OnAdapterClickListener<OrderBean>() {
            @Override
            public void onClick(OrderBean orderBean) {
                if (controlListener != null)
                    controlListener.gotoLogisticsActivity(orderBean);
            }
        };
    }

    private OnAdapterClickListener<OrderBean> getExchangeListener() {
        return new OnAdapterClickListener<OrderBean>() {
            @Override
            public void onClick(OrderBean orderBean) {
                if (controlListener != null)
                    controlListener.gotoExchangeProduct(orderBean);
            }
        };
    }

    private OnAdapterClickListener<OrderBean> getConfirmListener() {
        return new OnAdapterClickListener<OrderBean>() {
            @Override
            public void onClick(OrderBean orderBean) {
                if (controlListener != null)
                    controlListener.takeDelivery(orderBean);
            }
        };
    }

    private OnAdapterClickListener<OrderBean> getAppraiseListener() {
        return new OnAdapterClickListener<OrderBean>() {
            @Override
            public void onClick(OrderBean orderBean) {
                if (controlListener != null)
                    controlListener.appraiseProduct(orderBean);
            }
        };
    }

    @Override
    public int getContentView() {
        return R.layout.view_expandable_list_view;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        mNoDataLayout = $(R.id.mNoDataLayout);
        initSwipeRefreshLayout();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The adapter, which may already hold data, is attached only on lazy load, so the rows
        // appear then.
        initOrderListView();
    }

    private void initOrderListView() {
        mListView.setAdapter(orderAdapter);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
    }

    @Override
    public void onRefresh() {
        // Asks the activity to reload; the new list comes back through refreshData, and a failure
        // comes back through stopRefreshing.
        if (controlListener != null)
            controlListener.getOrderList();
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        // The views exist only once the fragment is added, so the empty-state update is skipped
        // before that.
        if (isAdded())
            mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void refreshData(ArrayList<OrderBean> data) {
        // The spinner is stopped only when the view exists, but the adapter always takes the data
        // so it can be shown later.
        if (isAdded())
            mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.setData(data);
    }

    public void stopRefreshing() {
        if (isAdded())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    public OnAdapterClickListener<OrderBean.Product> getOnImageClickListener() {
        return new OnAdapterClickListener<OrderBean.Product>() {
            @Override
            public void onClick(OrderBean.Product product) {
                //OrderActivity实现了OrderControlListener接口并赋值给Fragment
                if (controlListener != null)
                    controlListener.gotoProductDetail(product);
            }
        };
    }
}
