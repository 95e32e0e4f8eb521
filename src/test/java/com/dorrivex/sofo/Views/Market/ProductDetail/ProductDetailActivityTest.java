/*
 * Robolectric tests of the product detail screen, plus the screens for all comments and for
 * vouchers. They run against the stub server's MarketApi.PRODUCTS and check the stub Member's
 * collections and cart, and the last share recorded by ShareAction. open starts the detail with
 * product, city and house extras and waits for HTML in the detail WebView, the sign that the
 * product reply has been applied. TestSupport.outage makes the named API call fail while its block
 * runs; it is used to show that a failure leaves the screen and the member unchanged.
 */
package com.dorrivex.sofo.Views.Market.ProductDetail;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Market.ShopCart.ShopCartActivity;
import com.dorrivex.stub.MarketApi;
import com.dorrivex.stub.Member;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Product detail: what it shows, collect, share, spec and quantity, cart, buy now, comments, vouchers. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    /**
     * The member from the latest login; its stub collections and cart are what the assertions read
     * back.
     */
    private Member member;

    /**
     * Logs in and opens the detail for proID in city 20, house 1. It returns only after the
     * WebView has been given data by loadData.
     */
    private ProductDetailActivity open(String proID) {
        member = login();
        ProductDetailActivity a = start(ProductDetailActivity.class, new Intent()
                .putExtra("ProID", proID).putExtra("CityID", "20").putExtra("HouseID", "1"));
        WebView web = a.findViewById(R.id.mImageDetailWebView);
        TestSupport.until(() -> shadowOf(web).getLastLoadData() != null);
        return a;
    }

    @Test
    public void theDetailShowsTheProductItsFirstCommentAndPictures() {
        ProductDetailActivity a = open("101");
        // The comment list and the evaluation count fill separately from the WebView, so the test
        // waits for both before reading them.
        TestSupport.until(() -> a.findViewById(R.id.mCommentListView).getVisibility() == View.VISIBLE
                && !text(a, R.id.mEvaluationCountTextView).isEmpty());
        // Eight text fields are joined with '|' into one assertion; the last field shows the
        // default spec at quantity 1.
        assertEquals("SOFO 智能按摩椅 A1|¥3999.00|运费：0元|月销量：32|广州|剩余2张|3|已选：黑色 ×1", String.join("|",
                text(a, R.id.mTitleTextView), text(a, R.id.mPriceTextView), text(a, R.id.mPostageTextView),
                text(a, R.id.mSalesVolumeTextView), text(a, R.id.mCityTextView), text(a, R.id.mRemainingSheetsTextView),
                text(a, R.id.mEvaluationCountTextView), text(a, R.id.mSelectColorTextView)));
        ListView comments = a.findViewById(R.id.mCommentListView);
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("很舒服，老人很喜欢", ((CommentBean) comments.getAdapter().getItem(0)).Content);
        // getLastLoadData holds the HTML passed to the WebView; both detail pictures must appear
        // in it by path.
        String html = shadowOf((WebView) a.findViewById(R.id.mImageDetailWebView)).getLastLoadData().data;
        assertTrue(html, html.contains("/files/market_d1.png") && html.contains("/files/market_d2.png"));
    }

    @Test
    public void aProductIsCollectedAndUncollected() {
        ProductDetailActivity a = open("102");
        View collect = a.findViewById(R.id.mCollectionTextView);
        collect.performClick();
        TestSupport.until(collect::isSelected);
        // "[102]" means the member's collections hold exactly product 102 after the first click.
        // The second click empties them again.
        assertEquals("[102]", member.collections.toString());
        collect.performClick();
        TestSupport.until(() -> !collect.isSelected());
        assertTrue(member.collections.isEmpty());
    }

    @Test
    public void aShareCarriesTheProductAndItsPage() {
        ProductDetailActivity a = open("101");
        a.findViewById(R.id.mShareTextView).performClick();
        // The share board is the latest AlertDialog, and item 0 picks its first platform.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        board.getListView().performItemClick(null, 0, 0);
        TestSupport.settle();
        // ShareAction.last is the stub's record of the last share. Its text is the product name,
        // and its target URL is product 0's shareUrl, the share page for 101.
        assertEquals("SOFO 智能按摩椅 A1", ShareAction.last.text);
        assertEquals(MarketApi.PRODUCTS.get(0).get("shareUrl").getAsString(), ShareAction.last.media.targetUrl);
        assertTrue(ShareAction.last.media.targetUrl.endsWith("/files/market_share_101.html"));
    }

    @Test
    public void shareSpecAndCartWaitForTheDetail() {
        member = login();
        // With getInfo failing the detail never loads. Share, spec and cart clicks must then open
        // no dialog, so the latest dialog stays the same instance, and the member's cart stays
        // empty.
        TestSupport.outage("getInfo", () -> {
            ProductDetailActivity a = start(ProductDetailActivity.class, new Intent().putExtra("ProID", "101"));
            TestSupport.until(() -> "服务暂停".equals(toast()));
            Dialog before = ShadowDialog.getLatestDialog();
            a.findViewById(R.id.mShareTextView).performClick();
            a.findViewById(R.id.mSelectColorLayout).performClick();
            a.findViewById(R.id.mAddShopCartTextView).performClick();
            TestSupport.settle();
            assertSame(before, ShadowDialog.getLatestDialog());
            assertTrue(member.cart.isEmpty());
        });
    }

    @Test
    public void specAndQuantityStayWithinStockAndTheBuyingLimit() {
        // Drives the spec dialog: stock is checked per spec, and the per-person limit of 2 caps
        // the quantity on both the dialog and the server.
        ProductDetailActivity a = open("101");
        a.findViewById(R.id.mSelectColorLayout).performClick();
        SelectColorDialogFragment d = dialog(a, SelectColorDialogFragment.class);
        View plus = d.getView().findViewById(R.id.mPlusTextView), minus = d.getView().findViewById(R.id.mMinusTextView);
        TextView number = d.getView().findViewById(R.id.mNumberTextView);
        ((GridView) d.getView().findViewById(R.id.mColorGridView)).performItemClick(null, 1, 1);
        // Spec 1 has a stock of 1, so plus from quantity 1 is refused with the "only 1 left"
        // toast.
        assertEquals("库存1件|", texts(d.getView().findViewById(R.id.mStockTextView)));
        plus.performClick();
        assertEquals("库存仅剩1件", toast());
        ((GridView) d.getView().findViewById(R.id.mColorGridView)).performItemClick(null, 0, 0);
        // Back on spec 0, the first plus goes from 1 to 2; the second would pass the limit of 2,
        // so it gives the limit toast and the number stays 2.
        plus.performClick();
        plus.performClick();
        assertEquals("每人限购2件", toast());
        assertEquals("2", number.getText().toString());
        // Two minus clicks from 2 leave 1, so the quantity does not drop below 1.
        minus.performClick();
        minus.performClick();
        assertEquals("1", number.getText().toString());
        plus.performClick();
        // The detail screen's "selected" line follows the dialog's spec and quantity.
        assertEquals("已选：黑色 ×2", text(a, R.id.mSelectColorTextView));
        d.getView().findViewById(R.id.mAddShopCartTextView).performClick();
        TestSupport.until(() -> "已加入购物车".equals(toast()));
        // The first add stores quantity 2. A second add of 2 would bring the line to 4, past the
        // limit, so the server refuses it with "超过限购数量" and the stored 2 is kept.
        assertEquals(2, member.cart.get(0).quantity);
        d.getView().findViewById(R.id.mAddShopCartTextView).performClick();
        TestSupport.until(() -> "超过限购数量".equals(toast()));
        assertEquals(2, member.cart.get(0).quantity);
    }

    @Test
    public void buyingImmediatelyPutsTheItemInTheCartAndOpensIt() {
        ProductDetailActivity a = open("301");
        a.findViewById(R.id.mSelectColorLayout).performClick();
        dialog(a, SelectColorDialogFragment.class).getView().findViewById(R.id.mBuyImmediatelyTextView).performClick();
        // peek waits for the started intent without taking it, so the next line can still read it
        // with getNextStartedActivity.
        TestSupport.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Buying at once saves the default spec "标准" at quantity 1 to the cart before opening
        // ShopCartActivity.
        assertEquals("SOFO 颈椎理疗仪 标准 1", member.cart.get(0).ProName + " " + member.cart.get(0).name + " " + member.cart.get(0).quantity);
    }

    @Test
    public void allCommentsArePaged() {
        TestSupport.server();
        // Builds product comments65 with 65 copies of product 0's first comment, their Content set
        // to 评价0 to 评价64. deepCopy leaves the stub's own product and comment objects untouched.
        JsonObject p = MarketApi.PRODUCTS.get(1).deepCopy();
        p.addProperty("ProID", "comments65");
        p.addProperty("CateID", "comments");
        p.addProperty("ProName", "comments65");
        JsonArray comments = new JsonArray();
        for (int i = 0; i < 65; i++) {
            JsonObject c = MarketApi.PRODUCTS.get(0).getAsJsonArray("comments").get(0).getAsJsonObject().deepCopy();
            c.addProperty("Content", "评价" + i);
            comments.add(c);
        }
        p.add("comments", comments);
        MarketApi.PRODUCTS.add(p);
        login();
        CommodityEvaluationActivity a = start(CommodityEvaluationActivity.class, new Intent().putExtra("productId", "comments65"));
        ListView list = a.findViewById(R.id.mListView);
        // The first page holds 30 comments.
        TestSupport.until(() -> list.getAdapter().getCount() == 30);
        // Two end-of-list scrolls in a row load one page only: the count reaches 60 and still
        // reads 60 after settle.
        a.onScroll(list, 0, 30, 30);
        a.onScroll(list, 0, 30, 30);
        TestSupport.until(() -> list.getAdapter().getCount() == 60);
        TestSupport.settle();
        assertEquals(60, list.getAdapter().getCount());
        // A failed page gives the outage toast. The same scroll afterwards loads the remaining 5
        // (60 → 65), so the failed page was not counted as loaded.
        TestSupport.outage("getComment", () -> {
            a.onScroll(list, 0, 60, 60);
            TestSupport.until(() -> "服务暂停".equals(toast()));
        });
        a.onScroll(list, 0, 60, 60);
        TestSupport.until(() -> list.getAdapter().getCount() == 65);
        assertEquals("评价64", ((CommentBean) list.getAdapter().getItem(64)).Content);
        SwipeRefreshLayout swipe = a.findViewById(R.id.mSwipeRefreshLayout);
        // A refresh that fails must still turn the spinner off, or this wait would not end.
        TestSupport.outage("getComment", () -> {
            swipe.setRefreshing(true);
            a.onRefresh();
            TestSupport.until(() -> !swipe.isRefreshing());
        });
    }

    @Test
    public void receiveVouchersListsTheMembersCoupons() {
        login();
        ReceiveVouchersActivity a = start(ReceiveVouchersActivity.class, new Intent().putExtra("productId", "101"));
        ListView list = a.findViewById(R.id.mListView);
        TestSupport.until(() -> list.getAdapter() != null);
        // The vouchers list holds the member's two coupons, and the first one is 新人券.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("新人券", ((CouponBean) list.getAdapter().getItem(0)).CouponName);
    }
}
