/*
 * Robolectric checkout tests, reached through the real cart screen: the shared cart helpers create
 * a new member with two cart lines, and fromCart selects all and presses checkout. checkout waits
 * until delivery and payment names show, so the lists are loaded before choices are made. Choices
 * go through the selection dialogs via choose. Results are read back from the stub Member's
 * orders, cart, coupons and balance, and from the OrderActivity intent started after submitting.
 * The cart total is 2 × 399.00 + 1 × 99.00 = 897.00.
 */
package com.dorrivex.sofo.Views.Market.ShopCart;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Widget.DialogFragment.CouponSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.LogisticSelectDialogFramgent;
import com.dorrivex.Interface.Widget.DialogFragment.PayPasswordDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PaymentModeSelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address.AddAddressActivity;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifiActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checking out the whole cart (2 × 399.00 + 1 × 99.00): address, delivery, coupon, payment, remark. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {
    /**
     * The member whose cart is checked out in the current test; its stub lists hold the orders and
     * balance that are asserted.
     */
    private Member member;

    /**
     * Adds a default address whose ID is built from the member ID, so each new member gets its
     * own.
     */
    private static void addAddress(Member m) {
        AddressBean a = new AddressBean();
        a.addressId = "a" + m.memberId;
        a.name = "张三";
        a.phone = "13800000000";
        a.address = "广东省广州市";
        a.StreetAddress = "天河路1号";
        a.isDefault = 1;
        m.addresses.add(a);
    }

    /** From the cart: all selected, checked out. */
    private static CreateOrderActivity fromCart() {
        // Selecting all and pressing the checkout button starts CreateOrderActivity, which follow
        // then enters.
        ShopCartActivity cart = ShopCartActivityTest.openCart();
        cart.findViewById(R.id.mFullCheckBox).performClick();
        cart.findViewById(R.id.mBalanceTextView).performClick();
        return follow(cart, CreateOrderActivity.class);
    }

    /** A new member's checkout, once the lists are in. */
    private CreateOrderActivity checkout(boolean withAddress) {
        member = ShopCartActivityTest.memberWithCart();
        if (withAddress) addAddress(member);
        CreateOrderActivity a = fromCart();
        // Payment and delivery names are filled only when their lists have loaded; settle then
        // lets the remaining replies land.
        TestSupport.until(() -> text(a, R.id.mPaymentModeTextView).length() > 0 && text(a, R.id.mDistributionModeTextView).length() > 0);
        TestSupport.settle();
        return a;
    }

    /**
     * Opens the selection dialog behind a layout and picks one row in it.
     */
    private static void choose(CreateOrderActivity a, int layout, Class<? extends SelectDialogFragment> type, int row) {
        a.findViewById(layout).performClick();
        pick(dialog(a, type), row);
    }

    @Test
    public void withoutAnAddressOneIsAddedFirstOrTheScreenCloses() {
        CreateOrderActivity a = checkout(false);
        // With no address, checkout opens AddAddressActivity at once.
        assertEquals(AddAddressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        addAddress(member);
        // Returning RESULT_OK from adding an address makes the screen show it. The total reads
        // 897.00, that is 2 × 399.00 + 99.00.
        shadowOf(a).receiveResult(new Intent(a, AddAddressActivity.class), Activity.RESULT_OK, null);
        TestSupport.until(() -> text(a, R.id.mConsigneeTextView).length() > 0);
        assertEquals("张三|13800000000|广东省广州市天河路1号|合计：¥897.00", text(a, R.id.mConsigneeTextView) + "|" + text(a, R.id.mPhoneTextView)
                + "|" + text(a, R.id.mAddressTextView) + "|" + ((TextView) ((View) a.findViewById(R.id.mSubmitOrderTextView).getParent()).findViewById(R.id.mPriceTextView)).getText());
        // With no address again, a second checkout opens the add-address screen, and cancelling it
        // finishes the checkout.
        member.addresses.clear();
        CreateOrderActivity b = fromCart();
        TestSupport.until(() -> shadowOf(b).peekNextStartedActivity() != null);
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(b.isFinishing());
    }

    @Test
    public void anOrderWithDeliveryCouponAndAlipayIsCreatedAndStaysUnpaid() {
        CreateOrderActivity a = checkout(true);
        // The defaults are express delivery, balance payment and no coupon.
        assertEquals("快递|余额支付|不使用优惠券", text(a, R.id.mDistributionModeTextView) + "|" + text(a, R.id.mPaymentModeTextView) + "|" + text(a, R.id.mCouponTextView));
        choose(a, R.id.mDistributionModeLayout, LogisticSelectDialogFramgent.class, 1);
        assertEquals("EMS", text(a, R.id.mDistributionModeTextView));
        choose(a, R.id.mDistributionModeLayout, LogisticSelectDialogFramgent.class, 0);
        assertEquals("快递", text(a, R.id.mDistributionModeTextView));
        // Coupon row 1 is 新人券 and payment row 1 is Alipay.
        choose(a, R.id.mCouponLayout, CouponSelectDialogFragment.class, 1);
        choose(a, R.id.mPaymentModeLayout, PaymentModeSelectDialogFragment.class, 1);
        assertEquals("新人券|支付宝", text(a, R.id.mCouponTextView) + "|" + text(a, R.id.mPaymentModeTextView));
        ((EditText) a.findViewById(R.id.mMessageEditText)).setText("周末送货");
        // OrderTest.order creates an order for OrderTest.member, so it is pointed at this member
        // to place an earlier order before the new one.
        OrderTest.member = member;
        OrderBean earlier = OrderTest.order(1, 1, 1, "1.00", "1");
        a.findViewById(R.id.mSubmitOrderTextView).performClick();
        TestSupport.until(a::isFinishing);
        OrderBean order = member.orders.get(member.orders.size() - 1);
        assertEquals(0, order.RefundStatus);
        // After submitting, the cart is empty and the first coupon left is C0002, so the coupon
        // used no longer heads the list.
        assertEquals("[] [C0002]", member.cart + " [" + member.coupons.get(0).CouponNo + "]");
        Intent pay = shadowOf(a).peekNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isCreateOrder", false));
        java.util.HashMap<?, ?> payData = (java.util.HashMap<?, ?>) pay.getSerializableExtra("PayData");
        // 897.00 − 847.00 shows the coupon takes 50.00 off the amount handed to payment.
        assertEquals(order.OrderID + " 847.00", payData.get("OrderID") + " " + payData.get("amount"));
        Activity orders = follow(a, OrderActivity.class);
        // Alipay does not complete here: the order list shows "支付未完成", the new order shows as 待付款
        // above the earlier one, and RefundStatus stays 0.
        TestSupport.until(() -> "支付未完成".equals(toast()));
        TestSupport.until(() -> texts(orders).contains(order.OrderNO + "|待付款|"));
        assertTrue("newest first", texts(orders).indexOf(order.OrderNO) < texts(orders).indexOf(earlier.OrderNO));
        assertEquals(0, order.RefundStatus);
    }

    @Test
    public void anOrderWaitsForTheListsThatFailedToLoad() {
        member = ShopCartActivityTest.memberWithCart();
        addAddress(member);
        // For each list call in turn, a failed load makes submit refuse with the "choose address,
        // delivery and payment" toast, so no order is ever created.
        for (String api : new String[]{"getAddressList", "getLogistic", "getPayment"}) {
            TestSupport.outage(api, () -> {
                CreateOrderActivity a = fromCart();
                TestSupport.until(() -> "服务暂停".equals(toast()));
                TestSupport.settle();
                a.findViewById(R.id.mSubmitOrderTextView).performClick();
                assertEquals("请选择收货地址、配送方式和支付方式", toast());
            });
        }
        assertTrue(member.orders.isEmpty());
    }

    @Test
    public void ordersPaidThroughWeChatOrUnionPayStayUnpaid() {
        // Rows 2 and 3 are the payment modes named in the test. Each pass calls checkout, which
        // gives a new member, so orders.get(0) is this pass's order.
        for (int row : new int[]{2, 3}) {
            CreateOrderActivity a = checkout(true);
            choose(a, R.id.mPaymentModeLayout, PaymentModeSelectDialogFragment.class, row);
            a.findViewById(R.id.mSubmitOrderTextView).performClick();
            TestSupport.until(a::isFinishing);
            OrderBean order = member.orders.get(0);
            Activity orders = follow(a, OrderActivity.class);
            TestSupport.until(() -> texts(orders).contains(order.OrderNO + "|待付款|"));
            // Row 2 ends with the "not completed" toast; row 3 starts an activity whose "tn" extra
            // is the order number.
            if (row == 2) assertEquals("支付未完成", toast());
            else assertEquals(order.OrderNO, shadowOf(orders).getNextStartedActivity().getStringExtra("tn"));
            assertEquals(0, member.orders.get(0).RefundStatus);
        }
    }

    @Test
    public void balancePaymentAsksToSetAPayPasswordFirst() {
        // Balance payment with no pay password set asks first. OK opens GetVerifiActivity with
        // isForget false, and no order is made.
        CreateOrderActivity a = checkout(true);
        a.findViewById(R.id.mSubmitOrderTextView).performClick();
        PromptDialogFragment prompt = dialog(a, PromptDialogFragment.class);
        assertEquals("您还没有设置支付密码，现在去设置吗？", ((TextView) prompt.getView().findViewById(com.dorrivex.Interface.R.id.mMessageTextView)).getText().toString());
        prompt.getView().findViewById(com.dorrivex.Interface.R.id.mOKTextView).performClick();
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(GetVerifiActivity.class.getName(), set.getComponent().getClassName());
        assertFalse(set.getBooleanExtra("isForget", true));
        assertTrue(member.orders.isEmpty());
    }

    @Test
    public void balancePaymentNeedsTheRightPayPasswordAndEnoughBalance() {
        CreateOrderActivity a = checkout(true);
        member.payPassword = "123456";
        member.balance = 100;
        // Pairs of password and expected toast. With balance 100 below 897, the right password
        // still fails with "余额不足".
        String[] tries = {"654321", "支付密码错误", "123456", "余额不足"};
        for (int i = 0; i < tries.length; i += 2) {
            a.findViewById(R.id.mSubmitOrderTextView).performClick();
            PayPasswordDialogFragment d = dialog(a, PayPasswordDialogFragment.class);
            ((EditText) d.getView().findViewById(com.dorrivex.Interface.R.id.mGridPasswordView)).setText(tries[i]);
            String expected = tries[i + 1];
            TestSupport.until(() -> expected.equals(toast()));
        }
        assertTrue(member.orders.isEmpty());
        // With 1000, payment succeeds and leaves 1000 − 897 = 103. RefundStatus is 1 for the paid
        // order, and OrderActivity is opened with isCreateOrder false.
        member.balance = 1000;
        a.findViewById(R.id.mSubmitOrderTextView).performClick();
        ((EditText) dialog(a, PayPasswordDialogFragment.class).getView().findViewById(com.dorrivex.Interface.R.id.mGridPasswordView)).setText("123456");
        TestSupport.until(a::isFinishing);
        assertEquals(1, member.orders.get(0).RefundStatus);
        assertEquals(103.0, member.balance, 0.001);
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra("isCreateOrder", true));
    }
}
