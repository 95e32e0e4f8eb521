/*
 * Robolectric tests for the market home screen, reached from the main screen after a login. They
 * check the category grid, the banner pager turning pages on a timer, and the intents that
 * banners, categories, the search box and the phone dialog start. Each test enters through
 * openFromHome, which returns only once the banner pager has an adapter, so the home data is in
 * before anything is read. Time is moved with the main looper's idleFor, and the started
 * activities are read from the activity shadow.
 */
package com.dorrivex.sofo.Views.Market;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Widget.BannerViewPager;
import com.dorrivex.Interface.Widget.DialogFragment.CallPhoneDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;
import com.dorrivex.sofo.Views.Market.Search.MarketSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Market home: categories, banners turning by themselves and opening products, search, the shop's phone. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    /**
     * Logs in, clicks the market tile on MainActivity and follows the started intent into
     * MarketActivity. The grid and the banners are filled from the same home reply, so every test
     * waits here until the banner adapter is set before it reads either one.
     */
    private MarketActivity openFromHome() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mMarketLayout).performClick();
        MarketActivity market = follow(main, MarketActivity.class);
        BannerViewPager banners = market.findViewById(R.id.mBannerViewPager);
        TestSupport.until(() -> banners.getAdapter() != null);
        return market;
    }

    @Test
    public void homeShowsCategoriesAndBannersThatTurnByThemselves() {
        MarketActivity market = openFromHome();
        GridView grid = market.findViewById(R.id.mCategoryGridView);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("按摩椅", ((CategoryBean) grid.getAdapter().getItem(0)).CateName);
        BannerViewPager banners = market.findViewById(R.id.mBannerViewPager);
        assertEquals(3, banners.getAdapter().getCount());
        // There are three pages and one turn every 3000 ms, so from page 0 the pager reads 1, then
        // 2, then wraps back to 0.
        for (int page : new int[]{1, 2, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(page, banners.getCurrentItem());
        }
        // onPause is called straight on the activity; 9000 ms is three turn intervals, after which
        // page 0 is expected.
        market.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(0, banners.getCurrentItem());
    }

    @Test
    public void aBannerOpensItsProductAndACategoryItsList() {
        MarketActivity market = openFromHome();
        BannerViewPager banners = market.findViewById(R.id.mBannerViewPager);
        // Measuring and laying out the pager at 480 × 240 makes it build its page views, so
        // getChildAt(0) has a page whose image can be clicked.
        banners.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 480, 240);
        banners.getChildAt(0).findViewById(R.id.mImageView).performClick();
        Intent detail = shadowOf(market).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The three extras are joined with '|' to check them in one assertion: product 101, city
        // 20, house 1 for the first banner.
        assertEquals("101|20|1", detail.getStringExtra("ProID") + "|" + detail.getStringExtra("CityID") + "|" + detail.getStringExtra("HouseID"));
        GridView grid = market.findViewById(R.id.mCategoryGridView);
        // Position 1 is the second category, and its ID reaches the list screen as the "cateID"
        // extra "2".
        grid.performItemClick(null, 1, 1);
        Intent list = shadowOf(market).getNextStartedActivity();
        assertEquals(MarketSearchActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("cateID"));
    }

    @Test
    public void theHomeSearchBoxOpensTheResultsOfTheKeyword() {
        MarketActivity market = openFromHome();
        market.setSearchContent("按摩椅");
        market.findViewById(R.id.title_search_button).performClick();
        Intent search = shadowOf(market).getNextStartedActivity();
        assertEquals("按摩椅", search.getStringExtra("keyword"));
    }

    @Test
    public void thePhoneIconListsTheShopNumbersAndDials() {
        MarketActivity market = openFromHome();
        market.findViewById(R.id.mTelphoneImageView).performClick();
        CallPhoneDialogFragment numbers = dialog(market, CallPhoneDialogFragment.class);
        // texts joins the rows, each followed by '|', so the two shop numbers end with a trailing
        // '|'.
        assertEquals("400-800-1234|020-8888-6666|", texts(numbers.getView().findViewById(com.dorrivex.Interface.R.id.mItemListView)));
        // Picking row 1 while nothing answers ACTION_DIAL gives the "no dialling" toast and starts
        // nothing.
        pick(numbers, 1);
        assertEquals("本设备不支持拨号", toast());
        // Registering a ResolveInfo for this exact dial intent lets the package manager shadow
        // resolve it, so the second pick starts the dialer.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // The intent registered here must match the one built for the second number, ACTION_DIAL
        // with its tel: URI, or it would not resolve.
        shadowOf(market.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:020-8888-6666")), dialer);
        market.findViewById(R.id.mTelphoneImageView).performClick();
        pick(dialog(market, CallPhoneDialogFragment.class), 1);
        Intent dial = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:020-8888-6666", dial.getAction() + " " + dial.getDataString());
    }
}
