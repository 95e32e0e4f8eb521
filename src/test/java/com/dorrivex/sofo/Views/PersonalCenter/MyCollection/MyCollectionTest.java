/*
 * Robolectric tests of the collection screen. Each test logs in a stub member, seeds its collected
 * products and starts MyCollectionActivity. It then calls done before asserting on the list, the
 * no-data view or the refresh spinner. Loading more is driven by calling the list's own scroll
 * callback. The failure test runs its steps inside TestSupport.outage for getCollection, so both
 * the page-2 load and the pull fail.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyCollection;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collected products, paged by 30; a row opens the product. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    /**
     * getCount includes footer views such as the load-more footer, so they are subtracted to leave
     * only product rows.
     */
    static int rows(AutoLoadListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /** Scrolls the list to its last row, as the user does to load more. */
    static void scrollToEnd(AutoLoadListView list) {
        // Passes first visible 0 and a visible count equal to getCount, so the last row appears on
        // screen and the auto-load listener asks for the next page; idle then runs the queued
        // work.
        list.onScroll(list, 0, list.getCount(), list.getCount());
        idle();
    }

    @Test
    public void emptyCollectionShowsTheNoDataView() {
        login();
        MyCollectionActivity a = start(MyCollectionActivity.class);
        done(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mNoDataLayout).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndARowOpensItsProduct() {
        Member m = login();
        String[] products = {"101", "102", "201", "301", "401"};
        // 32 products cycling through five ids: page 1 shows 30 and page 2 the remaining 2.
        for (int i = 0; i < 32; i++) m.collections.add(products[i % 5]);
        MyCollectionActivity a = start(MyCollectionActivity.class);
        done(a);
        AutoLoadListView list = a.findViewById(R.id.mListView);
        assertEquals(30, rows(list));
        scrollToEnd(list);
        done(a);
        assertEquals("page 2 is added below page 1", 32, rows(list));
        // A third load-more with no page left must leave the count at 32.
        scrollToEnd(list);
        done(a);
        assertEquals(32, rows(list));
        // A pull reloads from page 1, so the count falls back to 30 before load-more can bring it
        // to 32 again; until waits for each reply.
        a.onRefresh();
        TestSupport.until(() -> rows(list) == 30);
        scrollToEnd(list);
        TestSupport.until(() -> rows(list) == 32);

        // Clicks position 0, whose started ProductDetailActivity intent must carry ProID "102".
        list.performItemClick(null, 0, 0);
        assertEquals("102", started(a, ProductDetailActivity.class).getStringExtra("ProID"));
    }

    @Test
    public void aFailedLoadKeepsTheRowsShownAndStopsTheSpinner() {
        Member m = login();
        for (int i = 0; i < 32; i++) m.collections.add("101");
        MyCollectionActivity a = start(MyCollectionActivity.class);
        done(a);
        AutoLoadListView list = a.findViewById(R.id.mListView);
        SwipeRefreshLayout spinner = a.findViewById(R.id.mSwipeRefreshLayout);
        TestSupport.outage("getCollection", () -> {
            scrollToEnd(list);
            done(a);
            assertEquals("a failed page 2 leaves page 1 shown", 30, rows(list));
            // The spinner is switched on by hand so the test can see the failed refresh switch it
            // off.
            spinner.setRefreshing(true);
            a.onRefresh();
            TestSupport.until(() -> !spinner.isRefreshing());
        });
    }
}
