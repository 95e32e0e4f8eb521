/*
 * Shows shipping details for the order passed in the intent under "OrderBean": carrier name,
 * tracking number, status, the order's products and a list of logistics entries. The product list
 * first shows the order's own products. checkLogisticSuccess then replaces them with the reply's
 * products and fills the tracking list. A failure only shows a toast, leaving the header text
 * views as the layout set them.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.LogisticesAdapter;
import com.dorrivex.Interface.Adapter.LogisticsProductAdapter;
import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics.ILogisticsPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics.ILogisticsView;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics.LogisticsPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 物流查看界面
 */
public class LogisticsActivity extends BaseTitleActivity implements ILogisticsView, OnDataChangeListener {

    private View mNoDataLayout;

    private TextView mNameTextView;
    private TextView mNumberTextView;
    private TextView mStatusTextView;
    private ListView mProductListView;
    private ListView mLogisticesListView;
    private LogisticesAdapter logisticesAdapter;
    private ILogisticsPresenter logisticsPresenter;
    private OrderBean orderBean;
    private LogisticsProductAdapter productAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");

        mNameTextView = $(R.id.mNameTextView);
        mStatusTextView = $(R.id.mStatusTextView);
        mNumberTextView = $(R.id.mNumberTextView);
        mProductListView = $(R.id.mProductListView);
        mLogisticesListView = $(R.id.mLogisticesListView);
        mNoDataLayout = $(R.id.mNoDataLayout);
        logisticsPresenter = new LogisticsPresenterImpl(this);


        // The product list is built after orderBean is read because it starts from
        // orderBean.Product. Both adapters exist before checkLogistic, so the reply always has
        // lists to fill.
        initProductListView();
        initLogisticesListView();
        logisticsPresenter.checkLogistic(orderBean);
    }

    private void initLogisticesListView() {
        logisticesAdapter = new LogisticesAdapter(this);
        // Only the tracking adapter reports emptiness, so the no-data layout follows the logistics
        // entries alone and ignores the product list.
        logisticesAdapter.setDataChangeListener(this);
        mLogisticesListView.setAdapter(logisticesAdapter);
    }

    private void initProductListView() {
        productAdapter = new LogisticsProductAdapter(this, orderBean.Product);
        mProductListView.setAdapter(productAdapter);
    }

    @Override
    public void checkLogisticSuccess(LogisticBean result) {
        mNameTextView.setText(result.shipName);
        mNumberTextView.setText(result.shipNO);
        mStatusTextView.setText(result.getShipStatus());


        // The reply's product list replaces the one taken from the intent's order.
        productAdapter.setData(result.Product);
        logisticesAdapter.setData(result.Logistic);
    }

    @Override
    public void checkLogisticFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
