/*
 * Bottom dialog for picking a product spec and a quantity. The host must supply the
 * ProductDetailBean and the current spec as arguments before it is shown, because inflateData
 * reads both while the view is built. The grid adapter tracks the selected spec, and the number
 * view's tag holds the spec whose limits apply. Each spec or quantity change writes the shown
 * number into the adapter's selected spec and passes it to OnColorChangeListener. The add and buy
 * buttons call OnAddShopCartListener with false or true. If either listener is unset, its events
 * are dropped.
 */
package com.dorrivex.sofo.Views.Market.ProductDetail;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Adapter.ColorTypeAdapter;
import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Bean.ProductDetailBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.sofo.R;

/**
 * 商品详情--:底下白色框
 */
public class SelectColorDialogFragment extends BaseDialogFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private NetworkImageView mImageView;
    private TextView mPriceTextView;
    private TextView mStockTextView;
    private TextView mColorTypeTextView;
    private TextView mNumberTextView;
    private GridView mColorGridView;

    private ColorTypeAdapter adapter;
    private ProductDetailBean productDetailBean;
    /**
     * The spec passed in by the host. It sets the initial grid selection and the display.
     */
    private ProductDetailBean.Spec selectedSpac;

    private OnColorChangeListener onChangeListener;
    private OnAddShopCartListener onAddShopCartListener;

    public interface OnColorChangeListener {
        public void onColorChange(ProductDetailBean.Spec spec);
    }

    public interface OnAddShopCartListener {
        public void onAddShopCart(boolean immediately);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_color;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mImageView = $(R.id.mImageView);
        mPriceTextView = $(R.id.mPriceTextView);
        mStockTextView = $(R.id.mStockTextView);
        mColorTypeTextView = $(R.id.mColorTypeTextView);
        mNumberTextView = $(R.id.mNumberTextView);
        mColorGridView = $(R.id.mColorGridView);

        $(R.id.mMinusTextView).setOnClickListener(this);
        $(R.id.mPlusTextView).setOnClickListener(this);
        $(R.id.mAddShopCartTextView).setOnClickListener(this);
        $(R.id.mBuyImmediatelyTextView).setOnClickListener(this);

        mColorGridView.setOnItemClickListener(this);
        mImageView.setDefaultImageResId(R.mipmap.no_picture);


        // Touches outside the dialog dismiss it.
        setCancelable(true); //点击外面是否可以取消
        inflateData();
        initDialogDisplay();
    }

    /**
     * 接口给外面调用的
     */
    public void setOnChangeListener(OnColorChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnAddShopCartListener(OnAddShopCartListener onAddShopCartListener) {
        this.onAddShopCartListener = onAddShopCartListener;
    }

    private void inflateData() {
        productDetailBean = (ProductDetailBean)
                getArguments().getSerializable("ProductDetailBean");
        selectedSpac = (ProductDetailBean.Spec)
                getArguments().getSerializable("SelectedSpac");
        // Every spec of the product becomes a grid cell, and the passed spec is then marked as
        // selected.
        adapter = new ColorTypeAdapter(getActivity(), productDetailBean.spec);
        mColorGridView.setAdapter(adapter);
        setProductColorType(selectedSpac);
    }

    /**
     * 点击颜色 变成选中样式
     */
    private void setProductColorType(ProductDetailBean.Spec spec) {
        adapter.setSelectedSpac(spec);
        // Switching spec resets the quantity text to that spec's stored number, so each spec keeps
        // its own count.
        mImageView.setImageUrl(spec.ProImage, ImageLoaderHelper.getInstance());
        mPriceTextView.setText(spec.getProPrice());
        mStockTextView.setText(getString(R.string.format_stock, spec.stock));
        mColorTypeTextView.setText(getString(R.string.format_color_type, spec.name));
        mNumberTextView.setText(String.valueOf(spec.getNumber()));
        // The tag records which spec's stock and MaxBuy limits changeNumber checks against.
        mNumberTextView.setTag(spec);
    }

    private void initDialogDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Full screen width, anchored to the bottom edge.
        layoutParams.width = dm.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mAddShopCartTextView://加入购物车
                if (onAddShopCartListener != null) {
                    onAddShopCartListener.onAddShopCart(false); //false 加入购物车
                }
                break;
            case R.id.mMinusTextView:   //减少数量的
                changeNumber(-1);
                break;

            case R.id.mPlusTextView:   //增加数量的
                changeNumber(+1);
                break;

            case R.id.mBuyImmediatelyTextView://立即购买
                if (onAddShopCartListener != null) {
                    onAddShopCartListener.onAddShopCart(true);
                }
                break;
        }
    }

    private void changeNumber(int number) {
        ProductDetailBean.Spec spec = (ProductDetailBean.Spec) mNumberTextView.getTag();
        // Example: text "2", stock 5, MaxBuy 3. Plus gives 3, which passes every check, so it is
        // shown and reported. Plus again gives 4, which is above MaxBuy, so only a toast appears.
        // From 1, minus gives 0, which changes nothing.
        int nowNumber = Integer.parseInt(mNumberTextView.getText().toString()) + number;
        // Stock is checked before MaxBuy, so when both limits are exceeded the stock message is
        // the one shown.
        if (nowNumber > spec.stock) {
            ToastHelper.showShort(getString(R.string.format_number_stock, spec.stock));
        } else if (nowNumber > spec.MaxBuy) {
            ToastHelper.showShort(getString(R.string.format_number_max_buy, spec.MaxBuy));
        } else if (nowNumber > 0) {
            mNumberTextView.setText(String.valueOf(nowNumber));
            onColorChange();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductDetailBean.Spec item = adapter.getItem(position); //获取点击的那个item
        setProductColorType(item);
        onColorChange();
    }

    private void onColorChange() {
        if (onChangeListener != null) {
            ProductDetailBean.Spec spec = adapter.getSelectedItem();
            // Writes the quantity into the selected spec object before handing it over, so the
            // host receives the spec together with its count.
            spec.number = Integer.parseInt(mNumberTextView.getText().toString());
            onChangeListener.onColorChange(spec);
        }
    }
}
