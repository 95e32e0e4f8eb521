/*
 * Robolectric tests of the order screen and its five tabs: paying, delivery reminders, logistics,
 * receipt, product detail and the courier of a return. Its static helpers and the static member
 * are also imported by ExchangeProductTest. logIn must run first, since order adds to
 * member.orders and orders waits on its size. start, next, pick and click each settle afterwards,
 * so the next line sees the replies. tab and control read adapters by reflection from named
 * fragment fields.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.UiSupport.dialog;
import static com.dorrivex.sofo.Views.UiSupport.login;
import static com.dorrivex.sofo.Views.UiSupport.started;
import static com.dorrivex.sofo.Views.UiSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorrivex.Interface.Adapter.OrderExpandableListAdapter;
import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Adapter.ReturnOrderAdapter;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Widget.DialogFragment.PayPasswordDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PaymentModeSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.UiSupport;
import com.dorrivex.sofo.Views.Market.ProductDetail.ProductDetailActivity;
import com.dorrivex.sofo.Views.PersonalCenter.PersonalCenterActivity;
import com.dorrivex.stub.Member;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Orders after purchase: the tabs, paying, delivery, logistics, receipt, product detail, courier of a return. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Stub account of the current test, replaced by each logIn; the helpers and
     * ExchangeProductTest read it.
     */
    public static Member member;

    @Before
    public void logIn() {
        member = login();
        // The password the balance payment test types as correct.
        member.payPassword = "123456";
    }

    /** An order of one product on the server; paid, shipped, finished are 0 or 1. */
    public static OrderBean order(int paid, int shipped, int finished, String price, String quantity) {
        OrderBean o = new OrderBean();
        // nanoTime keeps the ids of orders made in one test apart; OrderNO is derived from the id.
        o.OrderID = "O" + System.nanoTime();
        o.OrderNO = "NO" + o.OrderID;
        // The paid flag is stored in RefundStatus.
        o.RefundStatus = paid;
        o.ShippingStatus = shipped;
        o.FinishStatus = finished;
        // Product is an inner class, so it is created through the order instance.
        OrderBean.Product p = o.new Product();
        p.ProID = "P7";
        p.SpecProID = "S7";
        p.CityID = "C1";
        p.HouseID = "H1";
        p.ProName = "按摩椅";
        p.ProPrice = price;
        p.Quantity = quantity;
        p.specName = "红色";
        o.Product = new ArrayList<>();
        o.Product.add(p);
        member.orders.add(o);
        return o;
    }

    /** Starts the screen (a plain intent for null) and lets its first replies arrive. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent becomes an empty one; settle lets the first server replies arrive.
        T activity = UiSupport.start(type, intent == null ? new Intent() : intent);
        TestSupport.settle();
        return activity;
    }

    /** The screen the last click opened, started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // started gives the intent the last action started for that class, and that intent is then
        // started.
        return start(type, started(from, type));
    }

    /** Taps a row of the select dialog that is showing, and lets the replies arrive. */
    public static void pick(FragmentActivity activity, int row) {
        UiSupport.pick(activity, row);
        TestSupport.settle();
    }

    public static OrderExpandableListAdapter tab(OrderActivity activity, String name) {
        // First the named fragment field of the activity, then that fragment's orderAdapter field.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, name), "orderAdapter");
    }

    /** The control row (last child) of an order group. */
    public static View control(OrderExpandableListAdapter adapter, int group) {
        // The last child index is childrenCount minus 1.
        return adapter.getChildView(group, adapter.getChildrenCount(group) - 1, true, null, null);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.settle();
    }

    public static OrderActivity orders() {
        OrderActivity activity = start(OrderActivity.class, null);
        // Waits until the all tab shows every seeded order.
        until(() -> tab(activity, "allOrderFragment").getGroupCount() == member.orders.size());
        return activity;
    }

    @Test
    public void theTabsSortOrdersByStateAndShowTheirControls() {
        // Unpaid; paid; paid and shipped; finished.
        order(0, 0, 0, "10", "1");
        order(1, 0, 0, "10", "1");
        order(1, 1, 0, "10", "1");
        order(1, 1, 1, "10", "1");
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, null);
        centre.findViewById(R.id.mMyOrderButton).performClick();
        OrderActivity activity = next(centre, OrderActivity.class);
        until(() -> tab(activity, "allOrderFragment").getGroupCount() == 4);
        // Unpaid 1, delivery 2 (paid and shipped), finished 1.
        assertEquals(1, tab(activity, "unpaidOrderFragment").getGroupCount());
        assertEquals(2, tab(activity, "deliveryOrderFragment").getGroupCount());
        assertEquals(1, tab(activity, "finishOrderFragment").getGroupCount());
        OrderExpandableListAdapter all = tab(activity, "allOrderFragment");
        // newest first: finished, shipped, paid, unpaid
        int[][] controls = {{R.id.mExchangeProductTextView, R.id.mEvaluationOrderTextView},
                {R.id.mViewLogisticsTextView, R.id.mConfirmReceiptTextView}, {R.id.mReminderDeliveryTextView}, {R.id.mPayTextView}};
        String[] names = {"交易完成", "已发货", "待发货", "待付款"};
        for (int g = 0; g < 4; g++) {
            assertEquals(names[g], all.getGroup(g).getStatusName());
            for (int id : controls[g]) assertNotNull(control(all, g).findViewById(id));
        }
        // Five pages; the return tab is page 4.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.mViewPager)).getAdapter().getCount());
    }

    @Test
    public void aFailedPullStopsTheSpinnerOnOrderAndReturnTabs() {
        OrderActivity activity = orders();
        for (String name : new String[]{"allOrderFragment", "returnOrderFragment"}) {
            // The real member id lets the tab load; setting "nobody" afterwards makes the pull
            // fail with "not logged in".
            AccountBean.getInstance().memberId = member.memberId;
            ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(name.startsWith("all") ? 0 : 4);
            TestSupport.settle();
            AccountBean.getInstance().memberId = "nobody";
            Fragment tab = ReflectionHelpers.getField(activity, name);
            SwipeRefreshLayout spinner = tab.getView().findViewById(R.id.mSwipeRefreshLayout);
            spinner.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
            until(() -> !spinner.isRefreshing());
            assertEquals("not logged in", toast());
        }
    }

    @Test
    public void payingByBalanceNeedsTheRightPasswordAndEnoughMoney() {
        // 100.5 × 2 = 201.0, the amount the password dialog shows.
        OrderBean o = order(0, 0, 0, "100.5", "2");
        OrderActivity activity = orders();
        // Three attempts: wrong password; right password with balance 150 < 201; then balance 500
        // and success.
        String[] expected = {"支付密码错误", "余额不足", null};
        member.balance = 150;
        for (String refusal : expected) {
            if (refusal == null) member.balance = 500;
            click(control(tab(activity, "unpaidOrderFragment"), 0), R.id.mPayTextView);
            PaymentModeSelectDialogFragment modes = dialog(activity, PaymentModeSelectDialogFragment.class);
            int balance = 0;
            while (!"balance".equals(modes.getItem(balance).code)) balance++;
            pick(activity, balance);
            PayPasswordDialogFragment password = dialog(activity, PayPasswordDialogFragment.class);
            TextView money = password.getDialog().findViewById(R.id.mMoneyTextView);
            assertEquals(StringHelper.formatPrice(201.0), money.getText().toString());
            ((TextView) password.getDialog().findViewById(R.id.mGridPasswordView)).setText("支付密码错误".equals(refusal) ? "654321" : "123456");
            if (refusal != null) {
                until(() -> refusal.equals(toast()));
                assertEquals(0, o.RefundStatus);
            }
        }
        until(() -> tab(activity, "deliveryOrderFragment").getGroupCount() == 1);
        assertEquals(1, o.RefundStatus);
        // 500 − 201 = 299.
        assertEquals(299.0, member.balance, 0.001);
        assertEquals(0, tab(activity, "unpaidOrderFragment").getGroupCount());
    }

    @Test
    public void billingServicesAnswerUnpaidAndTheListIsReloaded() {
        OrderBean o = order(0, 0, 0, "20", "1");
        OrderActivity activity = orders();
        String[] codes = {"alipay", "wxpay", "unionpay"};
        for (int i = 0; i < codes.length; i++) {
            // Each round adds a finished order, so the all tab's count grows by one only if the
            // list is reloaded.
            order(1, 1, 1, "1", "1");
            int count = member.orders.size();
            OrderExpandableListAdapter unpaid = tab(activity, "unpaidOrderFragment");
            click(control(unpaid, 0), R.id.mPayTextView);
            PaymentModeSelectDialogFragment modes = dialog(activity, PaymentModeSelectDialogFragment.class);
            int row = 0;
            while (!codes[i].equals(modes.getItem(row).code)) row++;
            pick(activity, row);
            // UnionPay starts PayActivity for a result with a "tn" extra, and the test answers
            // "cancel".
            if (codes[i].equals("unionpay")) {
                Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
                assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
                assertNotNull(pay.getStringExtra("tn"));
                shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
            }
            until(() -> tab(activity, "allOrderFragment").getGroupCount() == count);
            // No service pays, so the order stays unpaid.
            assertEquals(0, o.RefundStatus);
        }
        // The Alipay task was given order info containing this order's id.
        assertTrue(PayTask.lastOrderInfo.contains(o.OrderID));
    }

    @Test
    public void remindThenFollowTheParcelThenConfirmReceipt() {
        // Paid, not shipped.
        OrderBean o = order(1, 0, 0, "30", "1");
        OrderActivity activity = orders();
        View remind = control(tab(activity, "deliveryOrderFragment"), 0);
        click(remind, R.id.mReminderDeliveryTextView);
        // The first reminder is answered with a prompt, and the stub marks the order shipped.
        dialog(activity, PromptDialogFragment.class);
        assertEquals(1, o.ShippingStatus);
        // The second reminder is refused.
        click(remind, R.id.mReminderDeliveryTextView);
        until(() -> "订单不在待发货状态".equals(toast()));
        activity.getOrderList();
        // Reloads and waits for group 0's status to become 3.
        until(() -> tab(activity, "allOrderFragment").getGroup(0).getStatus() == 3);
        View shipped = control(tab(activity, "allOrderFragment"), 0);
        click(shipped, R.id.mViewLogisticsTextView);
        LogisticsActivity logistics = next(activity, LogisticsActivity.class);
        LogisticBean trace = member.logistics.get(o.OrderID);
        // Waits for the tracking number, then checks the company name, status text and the single
        // trace row.
        until(() -> trace.shipNO.equals(((TextView) logistics.findViewById(R.id.mNumberTextView)).getText().toString()));
        assertEquals(trace.shipName, ((TextView) logistics.findViewById(R.id.mNameTextView)).getText().toString());
        assertEquals("已发货", ((TextView) logistics.findViewById(R.id.mStatusTextView)).getText().toString());
        assertEquals(1, ((ListView) logistics.findViewById(R.id.mLogisticesListView)).getAdapter().getCount());
        assertEquals(View.GONE, logistics.findViewById(R.id.mNoDataLayout).getVisibility());
        // Receipt is confirmed from the control view built before; the order moves to the finished
        // tab and the trace gains a second entry.
        click(shipped, R.id.mConfirmReceiptTextView);
        until(() -> tab(activity, "finishOrderFragment").getGroupCount() == 1);
        assertEquals(1, o.FinishStatus);
        assertEquals(2, trace.Logistic.size());
        assertEquals(1, trace.shipStatus);
    }

    @Test
    public void aProductImageOpensThatProduct() {
        order(1, 1, 1, "30", "1");
        OrderActivity activity = orders();
        OrderExpandableListAdapter all = tab(activity, "allOrderFragment");
        // Child 0 of group 0 is the product row; its image opens the product with the ids order
        // set.
        click(all.getChildView(0, 0, false, null, null), R.id.mImageView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("P7", intent.getStringExtra("ProID"));
        assertEquals("C1", intent.getStringExtra("CityID"));
        assertEquals("H1", intent.getStringExtra("HouseID"));
    }

    @Test
    public void theCourierOfAReturnIsSentAndTheRefundPaid() {
        // Price 30 × quantity 2 = 60, the refund the balance later receives.
        order(1, 1, 1, "30", "2");
        OrderReturnBean r = new OrderReturnBean();
        r.returnId = "R1";
        r.type = 1;
        r.RefundStatus = 1;
        r.ProPrice = "30";
        r.Quantity = "2";
        r.OrderNO = "NO1";
        member.returns.add(r);
        member.balance = 0;
        OrderActivity activity = orders();
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(4);
        Fragment returns = ReflectionHelpers.getField(activity, "returnOrderFragment");
        ReturnOrderAdapter adapter = ReflectionHelpers.getField(returns, "adapter");
        until(() -> adapter.getCount() == 1);
        assertEquals("退货审核中", adapter.getItem(0).getStatusName());
        click(adapter.getView(0, null, null), R.id.mExchangeProductTextView);
        SetLogisticsActivity set = next(activity, SetLogisticsActivity.class);
        ((TextView) set.findViewById(R.id.mNumberEditText)).setText("SF123");
        // With a number but no company the submit is refused by the hint toast.
        click(set.getWindow().getDecorView(), R.id.mSubmitTextView);
        assertEquals(set.getString(R.string.hint_express_company), toast());
        ((TextView) set.findViewById(R.id.mNameEditText)).setText("顺丰速运");
        click(set.getWindow().getDecorView(), R.id.mSubmitTextView);
        dialog(set, PromptDialogFragment.class);
        // The stub stores company and number joined by a space.
        assertEquals("顺丰速运 SF123", member.returnShipping.get("R1"));
        assertEquals(3, r.RefundStatus);
        // RefundStatus 3 and balance 0 + 60.
        assertEquals(60.0, member.balance, 0.001);
        // OK on the prompt finishes the screen.
        dialog(set, PromptDialogFragment.class).getDialog().findViewById(R.id.mOKTextView).performClick();
        assertTrue(set.isFinishing());
    }
}
