/*
 * Runs the market home screen. Setup binds the views, creates the presenter and asks it for
 * categories, and the presenter answers through the IMarketView callbacks, which fill the category
 * grid, build the banner pager or show a toast. Category taps and the search box open the search
 * screen with a category ID or keyword extra, banner taps open product details, and the title menu
 * icon opens the cart. The phone button asks the presenter for numbers, keeps them in phoneList
 * and reuses them for later dialogs, while banner auto-run follows onResume and onPause.
 */
package com.dorrivex.sofo.Views.Market;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorrivex.Interface.Adapter.BannerPagerAdapter;
import com.dorrivex.Interface.Adapter.CategoryAdapter;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Bean.PhoneListBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.Market.IMarketPresenter;
import com.dorrivex.Interface.Views.Market.IMarketView;
import com.dorrivex.Interface.Views.Market.MarketPresenterImapl;
import com.dorrivex.Interface.Widget.BannerViewPager;
import com.dorrivex.Interface.Widget.DialogFragment.CallPhoneDialogFragment;
import com.dorrivex.sofo.Base.BaseSearchTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;
import com.dorrivex.sofo.Views.Market.Search.MarketSearchActivity;
import com.dorrivex.sofo.Views.Market.ShopCart.ShopCartActivity;

import java.util.ArrayList;

public class MarketActivity extends BaseSearchTitleActivity implements IMarketView, GridView.OnItemClickListener,
        View.OnClickListener {
    private BannerViewPager mBannerViewPager;
    private TabLayout mBannerTabLayout;
    private GridView mCategoryGridView;
    private IMarketPresenter marketPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_market;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mBannerViewPager = $(R.id.mBannerViewPager);
        mBannerTabLayout = $(R.id.mBannerTabLayout);
        mCategoryGridView = $(R.id.mCategoryGridView);
        $(R.id.mTelphoneImageView).setOnClickListener(this);


        // The presenter receives this activity as its view, so its results come back through the
        // loaded and failure callbacks below.
        marketPresenter = new MarketPresenterImapl(this);
        marketPresenter.loadCategory();

        mCategoryGridView.setOnItemClickListener(this);

        // The cart icon goes in the title bar's image menu; its listener only forwards to
        // gotoShopCatActivity.
        setImageMenu(R.mipmap.shopcat, getShopCatListener());
    }

    private View.OnClickListener getShopCatListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShopCatActivity();
            }
        };
    }



    //轮播图
    @Override
    public void onLoadedBanner(ArrayList<BannerBean> data) {
        initBannerViewPager(data);
    }

    //分类
    @Override
    public void onLoadedCategory(ArrayList<CategoryBean> data) {
        initCategoryGridView(data);
    }

    @Override
    public void onLoadedFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onBannerFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void getTelFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void getTelSuccess(PhoneListBean result) {
        // Keeping the numbers lets later taps of the phone button open the dialog at once instead
        // of calling getTel again.
        phoneList = result.tel;
        showCallDialog(phoneList);
    }

    private void initCategoryGridView(ArrayList<CategoryBean> data) {
        CategoryAdapter adapter = new CategoryAdapter(this, data);
        mCategoryGridView.setAdapter(adapter);

    }

    private void initBannerViewPager(ArrayList<BannerBean> data) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(getSupportFragmentManager(), data);
        adapter.setListener(getOnBannerClickListener());
        mBannerViewPager.setAdapter(adapter);
        mBannerTabLayout.setTabsFromPagerAdapter(adapter);
        mBannerTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Linking the tab strip to the pager makes the tabs follow the current banner page as it
        // changes.
        mBannerTabLayout.setupWithViewPager(mBannerViewPager);
        // An offscreen limit equal to the page count keeps every banner page alive, so cycling
        // never rebuilds one; with 4 banners the limit is 4.
        mBannerViewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-run is started on resume and stopped on pause, so the banner only cycles while the
        // screen is in the foreground.
        mBannerViewPager.startAutoRun();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBannerViewPager.stoptAutoRun();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's own adapter is read back so the tapped position maps to its CategoryBean and
        // that bean's CateID.
        CategoryAdapter adapter = (CategoryAdapter) parent.getAdapter();
        gotoSearchActivityById(adapter.getItem(position).CateID);
    }

    public void gotoSearchActivityById(String cateID) {

        Intent intent = new Intent(this, MarketSearchActivity.class);
        // The search screen is told what to search by the extra key: "cateID" here, "keyword" in
        // gotoSearchActivityByKeyword.
        intent.putExtra("cateID", cateID);
        startActivity(intent);
    }

    public void gotoSearchActivityByKeyword(String keyword) {

        Intent intent = new Intent(this, MarketSearchActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    public void gotoShopCatActivity() {
        Intent intent = new Intent(this, ShopCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSearchClick(String keyword) {
        gotoSearchActivityByKeyword(keyword);
    }

    public BannerPagerAdapter.OnBannerItemClickListener getOnBannerClickListener() {
        return new BannerPagerAdapter.OnBannerItemClickListener() {
            @Override
            public void onClick(View v, BannerBean bannerBean) {
                // The banner's ProID, CityID and HouseID travel as extras under those same names
                // to open that product's detail screen.
                Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                intent.putExtra("ProID", bannerBean.ProID);
                intent.putExtra("CityID", bannerBean.CityID);
                intent.putExtra("HouseID", bannerBean.HouseID);
                startActivity(intent);
            }
        };
    }

    /**
     * Numbers from the last successful getTel answer; null until then, and reused by the phone
     * button while it holds at least one entry.
     */
    private ArrayList<String> phoneList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTelphoneImageView:
                // A null or empty list sends a request whose answer reaches getTelSuccess, which
                // opens the dialog itself; otherwise the kept list is shown straight away.
                if (phoneList == null || phoneList.isEmpty())
                    marketPresenter.getTel();
                else
                    showCallDialog(phoneList);
                break;
        }
    }

    private void showCallDialog(ArrayList<String> phoneList) {
        CallPhoneDialogFragment dialogFragment = new CallPhoneDialogFragment();
        dialogFragment.setItemArray(phoneList);
        dialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative values of which are the dialog's button codes, not list positions, so
                // only a picked row leads to a call.
                if (which >= 0) {
                    callPhone(dialogFragment.getItem(which));
                }
            }
        });
        // No tag is given, so the dialog cannot be found again by tag.
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void callPhone(String phone) {
        // A null or empty number is ignored with no message.
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            // Checking resolveActivity avoids starting an intent no app can handle; devices
            // without a dialer get a toast instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else
                ToastHelper.showShort(getString(R.string.nonsupport));
        }
    }
}
