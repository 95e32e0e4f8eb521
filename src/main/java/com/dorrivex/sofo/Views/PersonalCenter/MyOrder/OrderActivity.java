/*
 * Shows the user's orders in five swipeable tabs and runs paying for, tracking, receiving,
 * exchanging and rating them. One presenter loads the full order list, the return list and the
 * payment types. The full list is split by status into the four OrderFragment tabs, and the return
 * list goes to ReturnOrderFragment. Every fragment reports button taps back here through
 * OrderControlListener. Payment runs as a chain: the order is picked, then a payment type is
 * chosen, with a password if that type needs one. The presenter then returns payData, pay() hands
 * it to the matching SDK helper, and the result reloads the order list.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPayResultListener;
import com.dorrivex.Interface.Listener.OrderControlListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.IOrderListPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.IOrderListView;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.OrderListPresenterImpl;
import com.dorrivex.Interface.Widget.DialogFragment.PayPasswordDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PaymentModeSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BasePagerAdapter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.Helper.AliPayHelper;
import com.dorrivex.sofo.Helper.UnionpayHelper;
import com.dorrivex.sofo.Helper.WXPayHelper;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderActivity extends BaseTitleActivity implements IOrderListView, OrderControlListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Created once in initFragment; the activity keeps the same instances to push data into each
     * tab after every load.
     */
    private OrderFragment allOrderFragment;
    private OrderFragment unpaidOrderFragment;
    private OrderFragment deliveryOrderFragment;
    private OrderFragment finishOrderFragment;
    private ReturnOrderFragment returnOrderFragment;

    /**
     * Created in initContentView after the fragments and before initPayInfo, because pay() can
     * reach orderPresenter through payResultListener.
     */
    private IOrderListPresenter orderPresenter;

    /**
     * The order whose pay button was tapped last; the password dialog reads its total and
     * presenter.payOrder receives it.
     */
    private OrderBean selectOrderBean;

    private ArrayList<PaymentTypeBean> paymentTypes;

    /**
     * Shared by both payment entry points: set from the intent extras in initPayInfo, or from the
     * dialog choice. pay() later reads its code to pick the SDK.
     */
    private PaymentTypeBean paymentTypeBean;
    /**
     * Filled either from the "PayData" extra or from the presenter's payOrderSuccess result; pay()
     * does nothing while it is null.
     */
    private HashMap<String, String> payData;

    @Override
    public int getContentView() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.myIndent);
        mViewPager = $(R.id.mViewPager);
        mTabLayout = $(R.id.mTabLayout);
        initFragment();
        initViewPager();
        orderPresenter = new OrderListPresenterImpl(this);
        orderPresenter.getOrderList();
        orderPresenter.orderReturnList();
        orderPresenter.getPaymentType();
        // When opened right after an order was created, the caller passes the payment data in
        // extras so payment starts at once, without the selection dialogs.
        boolean isCreateOrder = getIntent().getBooleanExtra("isCreateOrder", false);
        if (isCreateOrder) {
            initPayInfo();
        }
    }

    private void initPayInfo() {
        payData = (HashMap<String, String>) getIntent().getSerializableExtra("PayData");
        paymentTypeBean = (PaymentTypeBean) getIntent().getSerializableExtra("PaymentTypeBean");
        pay();
    }

    private void pay() {
        if (payData == null || paymentTypeBean == null)
            return;
        // An unknown code matches no case, so nothing is launched and the list is not refreshed.
        switch (paymentTypeBean.code) {
            case "alipay":
                AliPayHelper.pay(this, payData, payResultListener);
                break;
            // Balance payment needs no external app, so the list is reloaded straight away to show
            // the new status.
            case "balance":
                payResultListener.onResult();
                break;
            case "unionpay":
                // No listener is passed here; completion instead arrives through onActivityResult.
                UnionpayHelper.pay(this, payData);
                break;
            case "wxpay":
                WXPayHelper.pay(this, payData, payResultListener);
                break;
        }

    }

    /**
     * Reloads the order list after a payment finishes so the paid order leaves the unpaid tab.
     */
    private OnPayResultListener payResultListener = new OnPayResultListener() {
        @Override
        public void onResult() {
            orderPresenter.getOrderList();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UnionPay's plugin answers with request code 10.
        if (requestCode == 10)
            payResultListener.onResult();
    }

    private void showPayPasswordDialog() {
        String price = StringHelper.formatPrice(selectOrderBean.getTotalPrice());
        PayPasswordDialogFragment.show(getSupportFragmentManager(), null, price, new PayPasswordDialogFragment.OnGetPwdListener() {
            @Override
            public void onGetPwd(String pwd) {
                // The password is stored on the chosen element of paymentTypes before it is sent
                // with the order.
                paymentTypeBean.password = pwd;
                orderPresenter.payOrder(selectOrderBean, paymentTypeBean);
            }
        });
    }

    /**
     * Every tab gets this activity as its listener so taps on any tab reach the presenter through
     * the same methods.
     */
    private void initFragment() {
        allOrderFragment = new OrderFragment();
        unpaidOrderFragment = new OrderFragment();
        deliveryOrderFragment = new OrderFragment();
        finishOrderFragment = new OrderFragment();
        returnOrderFragment = new ReturnOrderFragment();

        allOrderFragment.setControlListener(this);
        unpaidOrderFragment.setControlListener(this);
        deliveryOrderFragment.setControlListener(this);
        finishOrderFragment.setControlListener(this);
        returnOrderFragment.setControlListener(this);
    }

    private void initViewPager() {
        String[] orderMenu = getResources().getStringArray(R.array.order_menu);

        // Fragments are passed in page order: all, unpaid, delivery, finish, return. The
        // order_menu titles are set on the same adapter.
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(),
                allOrderFragment, unpaidOrderFragment, deliveryOrderFragment,
                finishOrderFragment, returnOrderFragment);
        adapter.setTitle(orderMenu);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    private void showPaymentModeDialog() {
        PaymentModeSelectDialogFragment dialogFragment = new PaymentModeSelectDialogFragment();
        dialogFragment.setItemArray(paymentTypes);
        dialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DialogInterface button constants are negative, so this check accepts only taps
                // on a payment-type row.
                if (which >= 0) {
                    paymentTypeBean = paymentTypes.get(which);
                    if (paymentTypeBean.isNeedPassword()) {
                        showPayPasswordDialog();
                    } else {
                        orderPresenter.payOrder(selectOrderBean, paymentTypeBean);
                    }
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void orderReturnListFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void orderReturnListSuccess(ArrayList<OrderReturnBean> data) {
        // ReturnOrderFragment drops this list while it is not yet added; its own lazy load fetches
        // the returns again later.
        returnOrderFragment.refreshData(data);
    }

    @Override
    public void getOrderListFailure(String message) {
        ToastHelper.showShort(message);
        // Only the four order tabs show a refresh spinner driven by this load, so the return tab
        // is left out.
        for (OrderFragment fragment : new OrderFragment[]{allOrderFragment, unpaidOrderFragment, deliveryOrderFragment, finishOrderFragment})
            fragment.stopRefreshing();
    }

    @Override
    public void getOrderListSuccess(ArrayList<OrderBean> data) {
        // For statuses [1, 3, 4, 5] the unpaid, delivery and finish tabs each get one order, while
        // the all tab gets all four.
        ArrayList<OrderBean> unpaidOrderList = new ArrayList<>();
        ArrayList<OrderBean> deliveryOrderList = new ArrayList<>();
        ArrayList<OrderBean> finishOrderList = new ArrayList<>();
        // sort the orders into the tabs by their status
        if (data != null && !data.isEmpty()) {
            for (OrderBean orderBean : data) {
                // Status 1 goes to the unpaid tab, 2 and 3 to the delivery tab, and 4 to the
                // finish tab. Any other status appears only in the all tab.
                switch (orderBean.getStatus()) {
                    case 1:
                        unpaidOrderList.add(orderBean);
                        break;
                    case 2:
                    case 3:
                        deliveryOrderList.add(orderBean);
                        break;
                    case 4:
                        finishOrderList.add(orderBean);
                        break;
                }
            }
        }

        // The all tab gets the list as received, so a null result stays null there, while the
        // other three tabs get empty lists.
        allOrderFragment.refreshData(data);
        unpaidOrderFragment.refreshData(unpaidOrderList);
        deliveryOrderFragment.refreshData(deliveryOrderList);
        finishOrderFragment.refreshData(finishOrderList);
    }


    @Override
    public void getPaymentTypeSuccess(ArrayList<PaymentTypeBean> data) {
        // Kept for showPaymentModeDialog, which lists these types and indexes into them by the
        // tapped row.
        paymentTypes = data;
    }

    @Override
    public void getPaymentTypeFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void payOrderFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void payOrderSuccess(SimpleOrderBean result) {
        // pay() still uses the paymentTypeBean chosen in the dialog; only the payment data comes
        // from this result.
        payData = result.payData;
        pay();
    }

    @Override
    public void reminderDeliverySuccess() {
        PromptDialogFragment.showConfirm(getSupportFragmentManager(), R.string.dialog_reminder_delivery, null);
    }

    @Override
    public void reminderDeliveryFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void confirmGetProSuccess() {
        // Reloading moves the received order into the tab that matches its new status.
        orderPresenter.getOrderList();
    }

    @Override
    public void confirmGetProFaiure(String message) {
        ToastHelper.showShort(message);
    }


    @Override
    public void getOrderList() {
        // A pull-to-refresh on any order tab reloads the whole list, and therefore refreshes all
        // four order tabs.
        orderPresenter.getOrderList();
    }

    @Override
    public void gotoProductDetail(OrderBean.Product product) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ProID", product.ProID);
        intent.putExtra("CityID", product.CityID);
        intent.putExtra("HouseID", product.HouseID);
        startActivity(intent);
    }

    @Override
    public void payOrder(OrderBean orderBean) {
        // Remembered before the dialog opens, because the dialog callbacks run later and need to
        // know which order to pay.
        selectOrderBean = orderBean;
        showPaymentModeDialog();
    }

    @Override
    public void gotoLogisticsActivity(OrderBean orderBean) {
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra("OrderBean", orderBean);
        startActivity(intent);
    }

    @Override
    public void takeDelivery(OrderBean orderBean) {
        orderPresenter.confirmGetPro(orderBean);
    }

    @Override
    public void gotoExchangeProduct(OrderBean orderBean) {
        Intent intent = new Intent(this, ExchangeProductActivity.class);
        intent.putExtra("OrderBean", orderBean);
        startActivity(intent);
    }

    @Override
    public void appraiseProduct(OrderBean orderBean) {
        Intent intent = new Intent(this, CommentProductActivity.class);
        intent.putExtra("OrderBean", orderBean);
        startActivity(intent);
    }

    @Override
    public void reminderDelivery(OrderBean orderBean) {
        orderPresenter.reminderDelivery(orderBean);
    }

    @Override
    public void setLogisticsInformation(OrderReturnBean orderReturnBean) {
        Intent intent = new Intent(this, SetLogisticsActivity.class);
        intent.putExtra("OrderReturnBean", orderReturnBean);
        startActivity(intent);
    }
}
