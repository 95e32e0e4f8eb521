/*
 * Shows one product's detail page and handles sharing, choosing a spec, collecting, and adding to
 * the cart. The ProID, CityID and HouseID extras start a presenter request whose success callback,
 * onProductDeatilSuccess, fills the page and then starts the comment and image-detail requests.
 * All presenter results come back through the IProductDetailView callbacks, and each failure shows
 * a toast. Spec changes from SelectColorDialogFragment replace selectedSpac. Add-to-cart requests
 * record the immediately flag first, and a successful add reads it to decide whether to open the
 * cart.
 */
package com.dorrivex.sofo.Views.Market.ProductDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.BannerPagerAdapter;
import com.dorrivex.Interface.Adapter.CommentAdapter;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CollectionBean;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Bean.ProductDetailBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.UMListener;
import com.dorrivex.Interface.Views.Market.ProductDetail.IProductDetailPresenter;
import com.dorrivex.Interface.Views.Market.ProductDetail.IProductDetailView;
import com.dorrivex.Interface.Views.Market.ProductDetail.ProductDetailPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ShopCart.ShopCartActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseTitleActivity
        implements IProductDetailView,
        View.OnClickListener,
        SelectColorDialogFragment.OnColorChangeListener,
        SelectColorDialogFragment.OnAddShopCartListener {

    private IProductDetailPresenter productDetailPresenter;

    private ViewPager mBannerViewPager;
    private TextView mTitleTextView;
    private TextView mPriceTextView;
    private TextView mPostageTextView;
    private TextView mSalesVolumeTextView;
    private TextView mRemainingSheetsTextView;
    private TextView mCityTextView;

    private TextView mNoCommentTextView;
    private ListView mCommentListView;

    private TextView mEvaluationCountTextView;
    private TextView mCollectionTextView;
    private TextView mSelectColorTextView;

    private WebView mImageDetailWebView;

    //友盟分享板块自定义图片
    private UMImage umImage;
    private TabLayout mTabLayout;

    private String productId;
    private String shareImage;
    private String shareUrl;
    /**
     * Set by onAddShopCart before the request and read in onAddShopCartSuccess, so it holds the
     * flag of the latest add request.
     */
    private boolean immediately;
    private String cityID;
    private String houseID;

    /**
     * Stays null until the first detail success, which is why onClick checks it before opening the
     * share board or the spec dialog.
     */
    private ProductDetailBean productDetailBean;
    /**
     * The spec shown in the label and sent with cart requests. It starts as the product's first
     * spec and is replaced on every change the dialog reports.
     */
    private ProductDetailBean.Spec selectedSpac;

    @Override
    public int getContentView() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The extras are read once: productId feeds the detail, comment, image, voucher,
        // evaluation and collection requests, and houseID is also passed to the cart request.
        productId = getIntent().getStringExtra("ProID");
        cityID = getIntent().getStringExtra("CityID");
        houseID=getIntent().getStringExtra("HouseID");

        mBannerViewPager = $(R.id.mBannerViewPager);
        mTitleTextView = $(R.id.mTitleTextView);
        mPriceTextView = $(R.id.mPriceTextView);
        mPostageTextView = $(R.id.mPostageTextView);
        mSalesVolumeTextView = $(R.id.mSalesVolumeTextView);
        mRemainingSheetsTextView = $(R.id.mRemainingSheetsTextView);
        mCityTextView = $(R.id.mCityTextView);
        mNoCommentTextView = $(R.id.mNoCommentTextView);
        mCommentListView = $(R.id.mCommentListView);
        mEvaluationCountTextView = $(R.id.mEvaluationCountTextView);
        mCollectionTextView = $(R.id.mCollectionTextView);
        mSelectColorTextView = $(R.id.mSelectColorTextView);
        mImageDetailWebView = $(R.id.mImageDetailWebView);
        mTabLayout = $(R.id.mTabLayout);

        $(R.id.mShareTextView).setOnClickListener(this);
        $(R.id.mReceiveVouchersLayout).setOnClickListener(this);
        $(R.id.mSelectColorLayout).setOnClickListener(this);
        $(R.id.mCommodityEvaluationLayout).setOnClickListener(this);
        $(R.id.mCollectionTextView).setOnClickListener(this);
        $(R.id.mAddShopCartTextView).setOnClickListener(this);

        productDetailPresenter = new ProductDetailPresenterImpl(this);
        // Starts the request chain. Nothing else on the page is filled until this request
        // succeeds.
        productDetailPresenter.loadProductDetail(productId, cityID,houseID);

        // The title bar's image menu opens the shopping cart.
        setImageMenu(R.mipmap.shopcat, getShopCartListener());
    }

    /**
     *  购物车
     */
    private View.OnClickListener getShopCartListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ShopCartActivity.class);
                startActivity(intent);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mShareTextView:
                // The share carries the product's name, image and page, so it waits for the detail.
                if (productDetailBean != null) showShareDialog();
                break;

            case R.id.mReceiveVouchersLayout:
                gotoReceiveVouchersActivity();
                break;

            case R.id.mSelectColorLayout:
                if (productDetailBean != null) gotoSelectColorActivity();
                break;

            case R.id.mCommodityEvaluationLayout:
                gotoCommodityEvaluationActivity(productId);
                break;

            case R.id.mCollectionTextView:
                // The collected state is not toggled here. onCollectionChange sets it from the
                // presenter's response.
                productDetailPresenter.collection(productId);
                break;
            case R.id.mAddShopCartTextView:
                // selectedSpac is first set when the detail loads, so this button does nothing
                // before then.
                if (selectedSpac != null) onAddShopCart(false);
                break;
        }
    }

    private void gotoSelectColorActivity() {
        SelectColorDialogFragment fragment = new SelectColorDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog reads both values back in inflateData, so they must be put in the arguments
        // before show. The listeners set below send spec changes and cart requests back to this
        // activity.
        bundle.putSerializable("ProductDetailBean", productDetailBean);
        bundle.putSerializable("SelectedSpac", selectedSpac);
        fragment.setArguments(bundle);
        fragment.setOnChangeListener(this);
        fragment.setOnAddShopCartListener(this);
        fragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 选择颜色
     */
    @Override
    public void onColorChange(ProductDetailBean.Spec spec) {
        setSpec(spec);
    }

    private void gotoReceiveVouchersActivity() {
        Intent intent = new Intent(this, ReceiveVouchersActivity.class);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    // Friends Circle 微信朋友圈 Sina 新浪微博 Qzone Qzone QQ
    private void showShareDialog() {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ};
        // umImage is built here and read later by shareBoardlistener, so the board callback
        // depends on this method having run. shareImage and shareUrl are set when the detail
        // loads.
        umImage = new UMImage(this, shareImage);
        umImage.setTargetUrl(shareUrl);
        new ShareAction(this).setDisplayList(displaylist)
                .setListenerList(UMListener.getUMShareListener())
                .setShareboardclickCallback(shareBoardlistener).open();
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Runs after the user picks a platform on the board. It shares the product name
            // together with the image built in showShareDialog.
            new ShareAction(ProductDetailActivity.this).setPlatform(share_media)
                    .setCallback(UMListener.getUMShareListener())
                    .withText(productDetailBean.ProName)
                    .withMedia(umImage)
                    .withTitle(getString(R.string.shareTitle))
                    .withTargetUrl(getString(R.string.shareUrl))
                    .share();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so that platform flows started from this screen can
        // finish. The SINA handler also gets the result when one exists.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        UMSSOHandler ssoHandler = UMShareAPI.get(this).getHandler(SHARE_MEDIA.SINA);
        if (ssoHandler != null) {
            ssoHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void gotoCommodityEvaluationActivity(String productId) {
        Intent intent = new Intent(this, CommodityEvaluationActivity.class);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    @Override
    public void onProductDeatilSuccess(ProductDetailBean result) {
        productDetailBean = result;
        shareUrl = result.shareUrl;

        mTitleTextView.setText(result.ProName);
        mPriceTextView.setText(result.getPrice());
        mPostageTextView.setText(result.getPostage());
        mSalesVolumeTextView.setText(result.getMonthTotal());
        mCityTextView.setText(result.area);
        mRemainingSheetsTextView.setText(result.getCouponCount());

        // Comments are requested only after the detail succeeds. They arrive in onCommantLoaded.
        productDetailPresenter.loadCommodityEvaluation(productId, 1, 1);

        mCollectionTextView.setSelected(result.isCollected());
        // Assumes the spec list has at least one entry. The first spec is the default until the
        // dialog reports another.
        setSpec(result.spec.get(0));
        initBannerViewPager(result);
        // The image-detail request comes last. Its URL list is shown in the WebView by
        // onGetProDetailSuccess.
        productDetailPresenter.getProDetail(productId);
    }

    private void setSpec(ProductDetailBean.Spec spec) {
        selectedSpac = spec;
        // Builds the label from format_spec with the spec's name and its current number.
        mSelectColorTextView.setText(getString(R.string.format_spec, spec.name, spec.getNumber()));
    }

    /**
     * 初始化跳转头部
     */
    public void initBannerViewPager(ProductDetailBean result) {
        // The first banner image is also used as the share image, so ProBanner must not be empty.
        shareImage = result.ProBanner.get(0);
        ArrayList<BannerBean> bannerBeans = BannerBean.parstArray(
                result.ProBanner);
        BannerPagerAdapter adapter = new BannerPagerAdapter(
                getSupportFragmentManager(), bannerBeans);
        mBannerViewPager.setAdapter(adapter);

        // With one image, the tab indicator is hidden. With three images, there are three fixed
        // tabs linked to the pager, and an offscreen limit of 3 keeps every banner page alive.
        if (result.ProBanner.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setTabsFromPagerAdapter(adapter);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setupWithViewPager(mBannerViewPager);
            mBannerViewPager.setOffscreenPageLimit(adapter.getCount());
        }
    }

    @Override
    public void onCommantLoaded(ArrayList<CommentBean> data, int totalPage) {
        // A null or empty list shows the placeholder and a count of "0". Otherwise the count text
        // comes from totalPage.
        if (data == null || data.size() == 0) {
            mNoCommentTextView.setVisibility(View.VISIBLE);
            mCommentListView.setVisibility(View.GONE);
            mEvaluationCountTextView.setText("0");
        } else {
            mNoCommentTextView.setVisibility(View.GONE);
            mCommentListView.setVisibility(View.VISIBLE);
            mCommentListView.setAdapter(new CommentAdapter(this, data));
            mEvaluationCountTextView.setText(String.valueOf(totalPage));
        }
    }


    /**
     * 设置收藏
     */
    @Override
    public void onCollectionChange(CollectionBean result) {
        mCollectionTextView.setSelected(result.isCollect());
    }

    @Override
    public void onInfoFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onCommentFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onCollectionFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onAddShopCartSuccess() {
        ToastHelper.showShort(getString(R.string.toast_add_shop_success));
        // Passing null is fine because the cart listener never reads its view argument.
        if (immediately) getShopCartListener().onClick(null);
    }

    @Override
    public void onAddShopCartFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onGetProDetailFailure(String message) {
        ToastHelper.showShort(message);
    }


    @Override
    public void onGetProDetailSuccess(ArrayList<String> data) {
        // StringHelper.makeImageHtml wraps the image URLs in HTML, which is loaded as UTF-8 text.
        mImageDetailWebView.loadData(StringHelper.makeImageHtml(data), "text/html; charset=UTF-8", "UTF-8");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = mBannerViewPager.getLayoutParams();
        // Each time the activity resumes, the banner height is set to the value of
        // ContextHelper.getDisplayWidth().
        layoutParams.height = ContextHelper.getDisplayWidth();
        mBannerViewPager.setLayoutParams(layoutParams);
    }

    //用于是否加入购物车的判断
    @Override
    public void onAddShopCart(boolean immediately) {
        // Both paths post to the presenter, using the spec last reported by the dialog; buying
        // immediately then opens the cart once the item is in.
        this.immediately = immediately;
        productDetailPresenter.addShopCart(houseID,selectedSpac);
    }
}
