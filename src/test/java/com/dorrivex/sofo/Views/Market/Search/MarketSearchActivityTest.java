/*
 * Robolectric tests of the product list, opened by category or keyword, then sorted, filtered,
 * refreshed and loaded page by page against the stub server. open waits until rows arrive or the
 * no-data layout shows. names reads the product names in list order once the replies are in.
 * adapter unwraps the list's adapter to reach the ProductAdapter, and the assertions read rows
 * from it.
 */
package com.dorrivex.sofo.Views.Market.Search;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.ProductAdapter;
import com.dorrivex.Interface.Bean.ProductBean;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;
import com.dorrivex.stub.MarketApi;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product list: by category or keyword, sorted and filtered, refreshed and paged. */
@RunWith(RobolectricTestRunner.class)
public class MarketSearchActivityTest {

    private static MarketSearchActivity open(String extra, String value) {
        login();
        MarketSearchActivity a = start(MarketSearchActivity.class, new Intent().putExtra(extra, value));
        // Either condition ends the wait, so a query with no results does not hang the test.
        TestSupport.until(() -> adapter(a).getCount() > 0 || a.findViewById(R.id.mNoDataLayout).getVisibility() == View.VISIBLE);
        return a;
    }

    private static ProductAdapter adapter(MarketSearchActivity a) {
        // The list view wraps its adapter in a HeaderViewListAdapter, so the ProductAdapter is
        // reached through getWrappedAdapter.
        return (ProductAdapter) ((android.widget.HeaderViewListAdapter) ((ListView) a.findViewById(R.id.mListView)).getAdapter()).getWrappedAdapter();
    }

    /** The names listed, after the replies are in. */
    private static String names(MarketSearchActivity a) {
        done(a);
        TestSupport.settle();
        // Each name is followed by '|', so "A|B|" means exactly two rows, in that order.
        StringBuilder b = new StringBuilder();
        for (ProductBean p : adapter(a).getData()) b.append(p.ProName).append('|');
        return b.toString();
    }

    @Test
    public void aCategoryListsItsProductsSortedAndFilteredAndARowOpensTheProduct() {
        MarketSearchActivity a = open("cateID", "1");
        assertEquals("SOFO 智能按摩椅 A1|SOFO 按摩椅 M3|", names(a));
        // Sorting by price puts M3 ahead of A1.
        a.findViewById(R.id.mPriceCheckBox).performClick();
        assertEquals("SOFO 按摩椅 M3|SOFO 智能按摩椅 A1|", names(a));
        // The free-postage filter keeps only A1; clicking it again clears it and both rows return.
        a.findViewById(R.id.mFreePostCheckBox).performClick();
        assertEquals("SOFO 智能按摩椅 A1|", names(a));
        a.findViewById(R.id.mFreePostCheckBox).performClick();
        assertEquals("SOFO 智能按摩椅 A1|SOFO 按摩椅 M3|", names(a)); // the filters are exclusive: none is left
        // The discount filter keeps only M3, so row 0 is M3, and its detail intent carries ProID
        // 102.
        a.findViewById(R.id.mDiscountCheckBox).performClick();
        assertEquals("SOFO 按摩椅 M3|", names(a));
        ((ListView) a.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("ProID"));
    }

    @Test
    public void aKeywordIsSearchedAndAnEmptyOneRefused() {
        MarketSearchActivity a = open("keyword", "按摩");
        assertEquals("SOFO 智能按摩椅 A1|SOFO 按摩椅 M3|按摩椅专用坐垫|", names(a));
        // Sorting by sales volume moves the cushion ahead of M3.
        a.findViewById(R.id.mSalesVolumeCheckBox).performClick();
        assertEquals("SOFO 智能按摩椅 A1|按摩椅专用坐垫|SOFO 按摩椅 M3|", names(a));
        a.setSearchContent("健身车");
        a.findViewById(R.id.title_search_button).performClick();
        assertEquals("SOFO 磁控健身车 B2|", names(a));
        // A keyword of a single space is refused with a toast, and the previous results stay
        // listed.
        a.setSearchContent(" ");
        a.findViewById(R.id.title_search_button).performClick();
        assertEquals("请输入搜索关键字", toast());
        assertEquals("SOFO 磁控健身车 B2|", names(a));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheLastTillANewSearch() {
        TestSupport.server();
        // Category 9 may already be seeded in PRODUCTS, so the 35 copies of product 4 (IDs 90 to
        // 934, names 测试商品0 to 测试商品34) are added only when it is absent.
        boolean seeded = MarketApi.PRODUCTS.stream().anyMatch(p -> "9".equals(p.get("CateID").getAsString()));
        for (int i = 0; i < 35 && !seeded; i++) {
            JsonObject p = MarketApi.PRODUCTS.get(4).deepCopy();
            p.addProperty("ProID", "9" + i);
            p.addProperty("CateID", "9");
            p.addProperty("ProName", "测试商品" + i);
            MarketApi.PRODUCTS.add(p);
        }
        MarketSearchActivity a = open("cateID", "9");
        // The first page holds 30 of the 35 products.
        assertEquals(30, adapter(a).getCount());
        AutoLoadListView list = a.findViewById(R.id.mListView);
        // 31 visible out of 31 total counts as the end of the list, so the next page adds the last
        // 5 rows.
        list.onScroll(list, 0, 31, 31);
        TestSupport.until(() -> adapter(a).getCount() == 35);
        assertEquals("测试商品34", adapter(a).getItem(34).ProName);
        // After the short last page, a further end scroll loads nothing and the count stays 35.
        list.onScroll(list, 0, 36, 36);
        TestSupport.settle();
        assertEquals(35, adapter(a).getCount());
        // A refresh reloads page one (30 rows) and lets paging start again.
        a.onRefresh();
        TestSupport.until(() -> adapter(a).getCount() == 30);
        TestSupport.outage("getList", () -> {
            list.onScroll(list, 0, 31, 31);
            TestSupport.until(() -> "服务暂停".equals(toast()));
        });
        assertEquals(30, adapter(a).getCount()); // a failed later page keeps the rows
        SwipeRefreshLayout refresh = a.findViewById(R.id.mSwipeRefreshLayout);
        // A refresh that succeeds after the failed page turns the spinner off, and then the next
        // page loads normally again (30 → 35).
        refresh.setRefreshing(true);
        a.onRefresh();
        TestSupport.until(() -> !refresh.isRefreshing());
        list.onScroll(list, 0, 31, 31);
        TestSupport.until(() -> adapter(a).getCount() == 35);
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        // The "cateID" extra is null here; a refresh that fails must still stop the spinner.
        MarketSearchActivity a = open("cateID", null);
        SwipeRefreshLayout refresh = a.findViewById(R.id.mSwipeRefreshLayout);
        TestSupport.outage("getList", () -> {
            refresh.setRefreshing(true);
            a.onRefresh();
            TestSupport.until(() -> "服务暂停".equals(toast()));
        });
        assertFalse(refresh.isRefreshing());
    }
}
