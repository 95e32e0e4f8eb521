/*
 * Robolectric tests of the shopping cart, plus static helpers that CreateOrderActivityTest also
 * uses to build a member with a cart and open it. Lines are added through HttpHelper.saveCart
 * against the stub server, the same call the detail screen makes. openCart waits until rows or the
 * empty layout show. The tests drive selection, edit mode, deletion and refresh, and check the
 * bottom bar text and the member's stored cart.
 */
package com.dorrivex.sofo.Views.Market.ShopCart;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.ShopCartAdapter;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The cart: selection and totals, checkout, editing quantities, deleting, refreshing, the empty state. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartActivityTest {

    /** Puts a spec in the member's cart as the detail screen does. */
    static void addToCart(String specID, int number) {
        // One-element array so the anonymous callback can store its outcome: "ok" on success or
        // the failure message. It stays null until either callback runs.
        String[] result = new String[1];
        HttpHelper.saveCart("1", specID, number, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                result[0] = "ok";
            }

            @Override
            public void onFailure(String message) {
                result[0] = message;
            }
        });
        // Waits for either callback, then asserts "ok" so that a failure reports the server's
        // message.
        TestSupport.until(() -> result[0] != null);
        assertEquals("ok", result[0]);
    }

    /** A new member with two lines in the cart: 2 × 399.00 and 1 × 99.00. */
    static Member memberWithCart() {
        // login returns a new member; its cart ends with spec 3011 first and 4011 second.
        Member m = login();
        addToCart("3011", 2);
        addToCart("4011", 1);
        return m;
    }

    static ShopCartActivity openCart() {
        ShopCartActivity a = start(ShopCartActivity.class);
        // Either condition ends the wait, so an empty cart does not hang the test.
        TestSupport.until(() -> !cart(a).getData().isEmpty() || a.findViewById(R.id.mNoDataLayout).getVisibility() == View.VISIBLE);
        return a;
    }

    static ShopCartAdapter cart(ShopCartActivity a) {
        return (ShopCartAdapter) ((ListView) a.findViewById(R.id.mListView)).getAdapter();
    }

    /**
     * The bar's total text and checkout button text, joined by a space.
     */
    private static String bar(ShopCartActivity a) {
        View bar = a.findViewById(R.id.mControlLayout);
        return ((TextView) bar.findViewById(R.id.mPriceTextView)).getText() + " " + ((TextView) bar.findViewById(R.id.mBalanceTextView)).getText();
    }

    @Test
    public void selectingItemsGivesTheTotalsAndChecksOutTheSelection() {
        memberWithCart();
        ShopCartActivity a = openCart();
        ListView list = a.findViewById(R.id.mListView);
        // Selecting row 0 gives 2 × 399.00 = 798.00 and a count of 2, the quantity of that line.
        // Selecting all gives 897.00 and 3.
        list.performItemClick(null, 0, 0);
        assertEquals("合计：¥798.00 结算(2)", bar(a));
        a.findViewById(R.id.mFullCheckBox).performClick();
        assertEquals("合计：¥897.00 结算(3)", bar(a));
        // Row 1 is toggled off, so checkout passes one line in the "ShopCartProductBean" extra.
        // With row 0 off as well, nothing is selected, and checkout gives a toast instead of
        // starting an activity.
        list.performItemClick(null, 1, 1);
        a.findViewById(R.id.mBalanceTextView).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) order.getSerializableExtra("ShopCartProductBean")).size());
        list.performItemClick(null, 0, 0);
        a.findViewById(R.id.mBalanceTextView).performClick();
        assertEquals("请选择要结算的商品", toast());
    }

    @Test
    public void quantitiesAreEditedWithinTheLimitsAndSaved() {
        Member m = memberWithCart();
        ShopCartActivity a = openCart();
        // The title menu toggles edit mode; its label is back to 编辑 once edits are saved.
        a.findViewById(R.id.title_text_menu).performClick();
        // getView builds row 0's view directly, and its buttons act on the adapter's first item.
        View row = cart(a).getView(0, null, a.findViewById(R.id.mListView));
        // Two plus clicks take 2 to 4. Of the next seven, six reach 10 and the seventh is refused
        // with the 10-piece limit toast.
        row.findViewById(R.id.mPlusTextView).performClick();
        row.findViewById(R.id.mPlusTextView).performClick();
        assertEquals("4", ((TextView) row.findViewById(R.id.mNumberEditText)).getText().toString());
        for (int i = 0; i < 7; i++) row.findViewById(R.id.mPlusTextView).performClick();
        assertEquals("每人限购10件", toast());
        // Leaving edit mode saves the quantity 10 to the member. The bar then shows 0.00 and 0,
        // since nothing is selected.
        a.findViewById(R.id.title_text_menu).performClick();
        TestSupport.until(() -> m.cart.get(0).quantity == 10
                && "编辑".equals(((TextView) a.findViewById(R.id.title_text_menu)).getText().toString()));
        assertEquals("合计：¥0.00 结算(0)", bar(a));
        a.findViewById(R.id.title_text_menu).performClick();
        // Setting 11 on the item skips the plus check; the server refuses it on save, and the
        // stored quantities stay 10 and 1.
        cart(a).getItem(1).quantity = 11;
        a.findViewById(R.id.title_text_menu).performClick();
        TestSupport.until(() -> "超过限购数量".equals(toast()));
        assertEquals("10 1", m.cart.get(0).quantity + " " + m.cart.get(1).quantity);
    }

    @Test
    public void deletingKeepsTheDeleteLabelAndEmptiesTheCartTillARefresh() {
        Member m = memberWithCart();
        ShopCartActivity a = openCart();
        // In edit mode the checkout button reads 删除, and it keeps that label after a delete.
        a.findViewById(R.id.title_text_menu).performClick();
        TextView delete = a.findViewById(R.id.mBalanceTextView);
        // Select all, then toggle row 0 off, so only the second line is deleted and the first
        // line's product is left.
        a.findViewById(R.id.mFullCheckBox).performClick();
        assertEquals("删除", delete.getText().toString());
        ((ListView) a.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        delete.performClick();
        TestSupport.until(() -> cart(a).getCount() == 1);
        assertEquals("删除", delete.getText().toString());
        assertEquals("SOFO 颈椎理疗仪", m.cart.get(0).ProName);
        a.findViewById(R.id.mFullCheckBox).performClick();
        delete.performClick();
        // Deleting the last line shows the empty layout, hides the control bar and empties the
        // member's cart.
        TestSupport.until(() -> a.findViewById(R.id.mNoDataLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.mControlLayout).getVisibility());
        assertEquals(0, m.cart.size());
        // A line added behind the screen shows only after onRefresh reloads the cart, which also
        // hides the empty layout.
        addToCart("3011", 1);
        a.onRefresh();
        TestSupport.until(() -> cart(a).getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.mNoDataLayout).getVisibility());
    }
}
