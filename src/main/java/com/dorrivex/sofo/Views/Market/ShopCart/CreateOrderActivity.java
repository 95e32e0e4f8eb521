/*
 * Builds an order from the cart items passed in the intent and submits it through the presenter.
 * On start it shows those items read-only and takes the total from the adapter. It also fires four
 * presenter requests, whose callbacks fill the address, logistic, payment-type and coupon lists
 * and pick defaults. Tapping a row opens a selection dialog that replaces that choice. Submitting
 * needs an address, a logistic option and a payment type. A payment type that needs a password
 * first goes through isSetPay and a password dialog, and a saved order opens the order screen and
 * closes this one.
 */
package com.dorrivex.sofo.Views.Market.ShopCart;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.ShopCartAdapter;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Bean.LogisticTypeBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.Market.Order.CreateOrder.CreateOrderPresenterImpl;
import com.dorrivex.Interface.Views.Market.Order.CreateOrder.ICreateOrderPresenter;
import com.dorrivex.Interface.Views.Market.Order.CreateOrder.ICreateOrderView;
import com.dorrivex.Interface.Widget.DialogFragment.AddressSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.CouponSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.LogisticSelectDialogFramgent;
import com.dorrivex.Interface.Widget.DialogFragment.PayPasswordDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PaymentModeSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address.AddAddressActivity;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifiActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderActivity;

import java.util.ArrayList;

public class CreateOrderActivity extends BaseTitleActivity implements ICreateOrderView, View.OnClickListener {


    private TextView mConsigneeTextView;
    private TextView mPhoneTextView;
    private TextView mAddressTextView;
    private TextView mDistributionModeTextView;
    private TextView mMessageEditText;
    private TextView mCouponTextView;
    private TextView mPaymentModeTextView;
    private ListView mListView;
    private TextView mPriceTextView;
    private ICreateOrderPresenter createOrderPresenter;

    private ArrayList<ShopCartProductBean> shopCartProductBeans;
    private ArrayList<AddressBean> addressBeans;
    private ArrayList<LogisticTypeBean> logisticBeans;
    private ArrayList<PaymentTypeBean> paymentTypes;
    private ArrayList<CouponBean> coupons;

    /**
     * 总的金额
     */
    private double totalPrice;

    /**
     * Request code for AddAddressActivity; onActivityResult reloads addresses only when a result
     * comes back with this code.
     */
    public static final int REQUEST_CODE = 1024;
    /**
     * Current choices: selectCoupon may stay null, while the other three must be set before
     * checkParameter lets the order through.
     */
    private LogisticTypeBean selectLogistic;
    private AddressBean selectAddress;
    private PaymentTypeBean selectPaymentType;
    private CouponBean selectCoupon;

    @Override
    public int getContentView() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Created first because findView's click targets and the four requests below all lead to
        // it.
        createOrderPresenter = new CreateOrderPresenterImpl(this);

        // findView must run before initProductData, which fills mListView and mPriceTextView.
        findView();
        initProductData();

        // Each callback writes only its own list and choice, so the four replies can arrive in any
        // order.
        createOrderPresenter.getAddressList();
        createOrderPresenter.getLogistic();
        createOrderPresenter.getPaymentType();
        createOrderPresenter.getCoupon();
    }

    /**
     * 初始化商品列表
     */
    private void initProductData() {
        // The cart items arrive as a serialized ArrayList extra and are shown with every item
        // marked selected and selection switched off.
        shopCartProductBeans = (ArrayList<ShopCartProductBean>) getIntent().getSerializableExtra("ShopCartProductBean");
        ShopCartAdapter adapter = new ShopCartAdapter(this, shopCartProductBeans);
        adapter.setSelectable(false);
        adapter.setAllSelect(true);
        mListView.setAdapter(adapter);

        // The total is computed once here from the adapter; choosing a coupon or a logistic option
        // does not change it in this class.
        totalPrice = adapter.getTotalPrice();
        mPriceTextView.setText(getString(R.string.format_total_price, totalPrice));
    }

    /**
     * 显示物流选择对话框
     */
    private void showLogisticSelectDialog() {

        final LogisticSelectDialogFramgent logisticDialog = new LogisticSelectDialogFramgent();
        logisticDialog.setItemArray(logisticBeans);
        logisticDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every non-negative index is a logistic option.
                if (which >= 0) {
                    setSelectLogistic(logisticDialog.getItem(which));
                }
            }
        });
        logisticDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Shared by the dialog and getLogisticSuccess; refreshLogistic reads the field's name, so a
     * null argument would fail there.
     */
    private void setSelectLogistic(LogisticTypeBean logistic) {
        selectLogistic = logistic;
        refreshLogistic();
    }

    private void refreshLogistic() {
        mDistributionModeTextView.setText(selectLogistic.name);
    }

    /**
     * 显示地址选择对话框
     */
    private void showAddressSelectDialog() {
        // The dialog gets whatever addressBeans holds, which is still null until
        // getAddressListSuccess runs.
        final AddressSelectDialogFragment addressDialog = new AddressSelectDialogFragment();
        addressDialog.setItemArray(addressBeans);
        addressDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the add-address entry rather than an address, so getItem is only
                // asked for larger indices.
                if (which > 0) {
                    setSelectAddress(addressDialog.getItem(which));
                } else if (which == 0) {
                    // 添加一个新的地址, 跳转
                    gotoAddAddressActivity();
                }
            }
        });
        addressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 获取View
     */
    private void findView() {
        mConsigneeTextView = $(R.id.mConsigneeTextView);
        mPhoneTextView = $(R.id.mPhoneTextView);
        mAddressTextView = $(R.id.mAddressTextView);
        mDistributionModeTextView = $(R.id.mDistributionModeTextView);
        mMessageEditText = $(R.id.mMessageEditText);
        mCouponTextView = $(R.id.mCouponTextView);
        mPaymentModeTextView = $(R.id.mPaymentModeTextView);
        mListView = $(R.id.mListView);
        mPriceTextView = $(R.id.mPriceTextView);

        // All five clickable rows route to the onClick below.
        $(R.id.mAddressLayout).setOnClickListener(this);
        $(R.id.mDistributionModeLayout).setOnClickListener(this);
        $(R.id.mCouponLayout).setOnClickListener(this);
        $(R.id.mPaymentModeLayout).setOnClickListener(this);
        $(R.id.mSubmitOrderTextView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mAddressLayout:
                showAddressSelectDialog();
                break;
            case R.id.mDistributionModeLayout:
                showLogisticSelectDialog();
                break;
            case R.id.mCouponLayout:
                showCouponDialog();
                break;
            case R.id.mPaymentModeLayout:
                showPaymentModeDialog();
                break;
            case R.id.mSubmitOrderTextView:
                // The submit button only validates here; the actual save happens in submitOrder.
                checkParameter();
                break;
        }
    }

    /**
     * 检查参数
     */
    private void checkParameter() {
        // A list that failed to load leaves its choice empty, and the order cannot be sent
        // without it.
        if (selectAddress == null || selectLogistic == null || selectPaymentType == null) {
            // The coupon is not checked, so an order may go out without one.
            ToastHelper.showShort(getString(R.string.toast_order_choice_space));
        } else if (selectPaymentType.isNeedPassword()) {
            // 检查支付方式是否需要验证支付密码
            // The answer arrives in onIsSetPaySuccess. That either prompts the user to set a pay
            // password or asks for the password before submitting.
            createOrderPresenter.isSetPay();
        } else {
            submitOrder();
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The text of the message field is sent as the remark; an empty field gives an empty
        // string.
        String remark = mMessageEditText.getText().toString();
        // For password payments, selectPaymentType already carries the password set in
        // showPayPasswordDialog.
        createOrderPresenter.saveOrder(shopCartProductBeans, selectAddress, selectPaymentType, selectLogistic, selectCoupon, remark);
    }

    /**
     * 显示支付方式对话框
     */
    private void showPaymentModeDialog() {
        final PaymentModeSelectDialogFragment dialogFragment = new PaymentModeSelectDialogFragment();
        dialogFragment.setItemArray(paymentTypes);
        dialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which >= 0) {
                    setPaymentType(dialogFragment.getItem(which));
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * 显示优惠券对话框
     */
    private void showCouponDialog() {
        final CouponSelectDialogFragment dialogFragment = new CouponSelectDialogFragment();
        dialogFragment.setItemArray(coupons);
        dialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 of the coupon dialog means no coupon and clears the choice; larger
                // indices pick a coupon.
                if (which > 0) {
                    setCoupon(dialogFragment.getItem(which));
                } else if (which == 0) {
                    setCoupon(null);
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * A null coupon shows the no-coupon label instead of a coupon name.
     */
    private void setCoupon(CouponBean item) {
        selectCoupon = item;
        if (selectCoupon != null) {
            mCouponTextView.setText(selectCoupon.CouponName);
        } else {
            mCouponTextView.setText(R.string.do_not_use_coupons);
        }
    }

    @Override
    public void getAddressListSuccess(ArrayList<AddressBean> data) {
        // The default address is chosen before the list is stored; when none is marked default,
        // setSelectAddress sends the user to add one.
        setSelectAddress(getDefaultAddressBean(data));
        addressBeans = data;
    }

    /**
     * Needs selectAddress to be non-null; setSelectAddress calls it only in that case.
     */
    private void refreshAddressView() {
        mConsigneeTextView.setText(selectAddress.name);
        mPhoneTextView.setText(selectAddress.phone);
        mAddressTextView.setText(selectAddress.getAddress());
    }

    private AddressBean getDefaultAddressBean(ArrayList<AddressBean> data) {
        // Returns the first address marked default, or null when none is.
        for (AddressBean bean : data) {
            if (bean.isDefault()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void getAddressListFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void getLogisticSuccess(ArrayList<LogisticTypeBean> data) {
        logisticBeans = data;
        // The first logistic option becomes the default; a null or empty list leaves the current
        // choice untouched.
        if (logisticBeans != null && !logisticBeans.isEmpty()) {
            setSelectLogistic(logisticBeans.get(0));
        }
    }

    @Override
    public void getLogisticFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onGetPaymentTypeSuccess(ArrayList<PaymentTypeBean> data) {
        paymentTypes = data;
        setDefaultPaymentType(data);
    }

    /**
     * 从单例里面获取上一次选定的支付方式
     */
    private void setDefaultPaymentType(ArrayList<PaymentTypeBean> data) {
        // Picks the payment type whose code matches paymentCode stored on the AccountBean
        // singleton. For example, with a stored code that is no longer in the list, or with no
        // stored code, the first type is used. A null or empty list changes nothing.
        if (data != null && !data.isEmpty()) {
            PaymentTypeBean paymentType = null;
            AccountBean accountBean = AccountBean.getInstance();
            String paymentCode = accountBean.paymentCode;
            if (!TextUtils.isEmpty(paymentCode)) {
                for (PaymentTypeBean paymentTypeBean : data) {
                    if (TextUtils.equals(paymentCode, paymentTypeBean.code)) {
                        paymentType = paymentTypeBean;
                        break;
                    }
                }
                if (paymentType == null) {
                    paymentType = data.get(0);
                }
            } else {
                paymentType = data.get(0);
            }

            setPaymentType(paymentType);
        }
    }

    private void setPaymentType(PaymentTypeBean paymentTypeBean) {
        selectPaymentType = paymentTypeBean;
        // A null argument clears the choice and leaves the label as it was.
        if (selectPaymentType != null) {
            // 存到单例内
            AccountBean accountBean = AccountBean.getInstance();
            String paymentCode = accountBean.paymentCode;
            // Hands the type to AccountBean only when its code differs from the stored
            // paymentCode, the value setDefaultPaymentType matches against on the next load.
            if (!TextUtils.equals(paymentCode, paymentTypeBean.code)) {
                accountBean.setPaymentCode(paymentTypeBean);
            }

            mPaymentModeTextView.setText(selectPaymentType.name);
        }
    }

    /**
     * 显示支付密码输入框
     */
    private void showPayPasswordDialog() {

        // The total from initProductData is formatted for display in the password dialog.
        String price = StringHelper.formatPrice(totalPrice);

        PayPasswordDialogFragment.show(getSupportFragmentManager(), null, price, new PayPasswordDialogFragment.OnGetPwdListener() {
            @Override
            public void onGetPwd(String pwd) {
                // The entered password travels on the selected payment type into saveOrder.
                selectPaymentType.password = pwd;
                submitOrder();
            }
        });
    }

    @Override
    public void onGetPaymentTypeFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onGetCouponSuccess(ArrayList<CouponBean> data) {
        // Coupons get no default; the choice stays empty until one is picked in the dialog.
        coupons = data;
    }

    @Override
    public void onGetCouponTypeFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onIsSetPaySuccess(IsSetPayBean result) {
        // A user without a pay password is offered the set-password screen, and no order is
        // submitted on this path, so they must tap submit again afterwards.
        if (!result.isSet()) {
            String message = getString(R.string.dialog_pay_password_space);
            PromptDialogFragment.show(getSupportFragmentManager(), message, new OnPromptDialogListener() {
                @Override
                public boolean onDialogClick(boolean confirm) {
                    if (confirm) {
                        // 跳转到设置支付密码页面
                        gotoSetPayPasswordActivity();
                    }
                    return true;
                }
            });
        } else {
            showPayPasswordDialog();
        }
    }

    /**
     * 跳转到设置支付密码页面
     */
    private void gotoSetPayPasswordActivity() {
        Intent intent = new Intent(this, GetVerifiActivity.class);
        intent.putExtra("isForget", false);
        startActivity(intent);
    }

    @Override
    public void onIsSetPayFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onSaveOrderFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onSaveOrderSuccess(SimpleOrderBean result) {
        // RESULT_OK tells the launching screen that the order was saved.
        setResult(RESULT_OK);
        gotoOrderListActivity(result);
    }

    private void gotoOrderListActivity(SimpleOrderBean result) {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("PayData", result.payData);
        intent.putExtra("PaymentTypeBean", selectPaymentType);
        // The order screen gets the pay data and the chosen type, and isCreateOrder is true only
        // for types that need no password; finish then removes this form so Back does not return
        // to it.
        intent.putExtra("isCreateOrder", !selectPaymentType.isNeedPassword());
        startActivity(intent);
        finish();
    }

    public void setSelectAddress(AddressBean selectAddress) {
        this.selectAddress = selectAddress;
        // A null address, which comes from a list with no default, immediately opens the
        // add-address screen.
        if (selectAddress == null) {
            gotoAddAddressActivity();
        } else {
            refreshAddressView();
        }
    }

    private void gotoAddAddressActivity() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // Started for a result so onActivityResult can reload the list after an address is added.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new address reloads the list, which runs getAddressListSuccess and picks the default
        // again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            createOrderPresenter.getAddressList();
        } else {
            // Coming back without a new address closes the form only when no address is chosen,
            // since checkParameter would refuse the order anyway.
            if (selectAddress == null) {
                finish();
            }
        }
    }
}
