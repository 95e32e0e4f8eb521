/*
 * Drives the wallet screens under Robolectric for a logged-in member whose record is the static
 * member from OrderTest, which holds the balance, cards, card numbers and coupons that the screens
 * read back. Each test opens activities with start or next and acts through click, type and the
 * pay-password dialog. It then polls with until until the screen or the member record shows the
 * expected result. Cards must be added with card before wallet() is called so the wallet loads
 * them, and a balance changed after a screen opens only shows once that screen reloads.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.member;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.next;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.pick;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.start;
import static com.dorrivex.sofo.Views.UiSupport.dialog;
import static com.dorrivex.sofo.Views.UiSupport.idle;
import static com.dorrivex.sofo.Views.UiSupport.shown;
import static com.dorrivex.sofo.Views.UiSupport.text;
import static com.dorrivex.sofo.Views.UiSupport.toast;
import static com.dorrivex.sofo.Views.UiSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Widget.DialogFragment.PayPasswordDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBankcardDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest;
import com.dorrivex.sofo.Views.PersonalCenter.PersonalCenterActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The wallet: balance and cards, binding a card, recharge, withdrawal and their checks, coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Runs before each test so every test begins logged in as the member that OrderTest sets up.
     */
    @Before
    public void logIn() {
        new OrderTest().logIn();
    }

    /**
     * Settling after the click lets the toasts and started activities it triggers become visible
     * to the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    /**
     * Adds a debit card to the member record and maps its id to a full number made of a fixed
     * prefix plus the id, so K1 maps to "62220200000K1". The short card field is always "1234".
     * Callers here use only the side effect, not the returned bean.
     */
    private static BankcardBean card(String id, String bank) {
        BankcardBean c = new BankcardBean();
        c.CardID = id;
        c.bankName = bank;
        c.card = "1234";
        c.CardType = "储蓄卡";
        member.cards.add(c);
        member.cardNumbers.put(id, "62220200000" + id);
        return c;
    }

    /**
     * Waits until the balance text equals "¥" plus the balance cast to float, so the screen has
     * loaded before the caller reads it. For example, 88.5 gives "¥88.5" and 5000 gives "¥5000.0".
     */
    private static MyWalletActivity wallet() {
        MyWalletActivity wallet = start(MyWalletActivity.class, null);
        until(() -> text(wallet, R.id.tv_balance).equals("¥" + (float) member.balance));
        return wallet;
    }

    /**
     * Finds the pay-password dialog on the screen and fills its grid view. Settling afterwards
     * lets the dialog act on the complete entry.
     */
    private static void password(RechargeActivity r, String password) {
        PayPasswordDialogFragment d = dialog(r, PayPasswordDialogFragment.class);
        ((TextView) d.getDialog().findViewById(R.id.mGridPasswordView)).setText(password);
        TestSupport.settle();
    }

    /**
     * Starts with no bound card. The bind form is submitted three times: empty, which gets the
     * card-number hint; with a ten-digit phone, which gets the phone error; and with eleven
     * digits, which succeeds, closes the form and opens a card list holding one card. A fresh
     * wallet then shows that card and hides the bind link.
     */
    @Test
    public void theWalletShowsTheBalanceAndABoundCard() {
        member.balance = 88.5;
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, null);
        centre.findViewById(R.id.mMyWalletButton).performClick();
        MyWalletActivity wallet = next(centre, MyWalletActivity.class);
        until(() -> text(wallet, R.id.tv_balance).equals("¥88.5"));
        // No card is bound yet in this test, so the card row is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_bankcard).getVisibility());
        click(wallet, R.id.tv_tobind);
        AddBankActivity add = next(wallet, AddBankActivity.class);
        click(add, R.id.btn_bind);
        assertEquals(add.getString(R.string.hint_bankId), toast());
        type(add, R.id.edt_bankId, "6222021234567890123");
        type(add, R.id.edt_bankUserName, "张三");
        type(add, R.id.edt_userID, "11010119900101123X");
        // Ten digits is one short of a mobile number, so binding is refused with the phone error
        // even though the other fields are filled.
        type(add, R.id.edt_phone, "1380000000");
        click(add, R.id.btn_bind);
        until(() -> "手机号有误".equals(toast()));
        type(add, R.id.edt_phone, "13800000000");
        click(add, R.id.btn_bind);
        // The success toast and the card list it opens are only checked once the form has
        // finished.
        until(add::isFinishing);
        assertEquals(add.getString(R.string.bindSuccess), toast());
        BankListActivity list = next(add, BankListActivity.class);
        ListView cards = list.findViewById(R.id.mListView);
        until(() -> cards.getAdapter().getCount() == 1);
        assertEquals("中国工商银行", ((BankcardBean) cards.getAdapter().getItem(0)).bankName);
        // A new wallet is opened instead of reusing the first one, so that it loads the card just
        // bound.
        MyWalletActivity again = wallet();
        assertEquals("中国工商银行", text(again, R.id.tv_bankname));
        // The tail is the last four digits of the typed number "6222021234567890123", followed by
        // the card type.
        assertEquals(again.getString(R.string.bankIdTail) + "0123 储蓄卡", text(again, R.id.tv_cardtype));
        assertEquals(View.GONE, again.findViewById(R.id.tv_tobind).getVisibility());
    }

    /**
     * A recharge of 100 on a bound card starts the pay activity for a result with request code 10
     * and leaves the balance unchanged. After a cancel result is delivered, the screen reloads the
     * member, and the amount hint then ends with the balance set while the pay screen was open.
     */
    @Test
    public void aRechargeGoesThroughUnionPayUnpaidAndTheWalletIsReloaded() {
        card("K1", "中国建设银行");
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_pay);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        assertEquals("中国建设银行", text(recharge, R.id.tv_bankname));
        type(recharge, R.id.edt_money, "100");
        click(recharge, R.id.btn_next);
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda store the intent it polls for, because a lambda
        // cannot assign a local variable. The later checks read the intent from the array.
        until(() -> (pay[0] = shadowOf(recharge).getNextStartedActivityForResult()) != null);
        assertEquals(PayActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        assertEquals(10, pay[0].requestCode);
        // Starting the payment does not touch the balance, which stays at 5000.
        assertEquals(5000.0, member.balance, 0.001);
        // Changing the balance here shows that the reload after the result reads the member again
        // instead of reusing the value it loaded earlier.
        member.balance = 1234;
        // RESULT_OK together with pay_result "cancel" is the unpaid path, and the screen still
        // reloads.
        shadowOf(recharge).receiveResult(pay[0].intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        until(() -> ((TextView) recharge.findViewById(R.id.edt_money)).getHint().toString().endsWith("1234.0"));
    }

    /**
     * Three tries on one withdrawal screen: a wrong password, an amount above the balance, then a
     * valid one. The first two leave the screen open with their toast. The third finishes the
     * screen and lowers the balance from 5000 to 4900.
     */
    @Test
    public void aWithdrawalNeedsThePayPasswordAndLowersTheBalance() {
        card("K1", "中国建设银行");
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_withdraw);
        RechargeActivity withdraw = next(wallet, RechargeActivity.class);
        // Each row holds the amount, the pay password and the expected toast. A null toast marks
        // the successful try, which must come last because the screen finishes after it.
        String[][] tries = {{"100", "000000", "支付密码错误"}, {"99999", "123456", "余额不足"}, {"100", "123456", null}};
        for (String[] t : tries) {
            type(withdraw, R.id.edt_money, t[0]);
            click(withdraw, R.id.btn_next);
            password(withdraw, t[1]);
            // Only failures are awaited inside the loop; success is checked afterwards by waiting
            // for the screen to finish.
            if (t[2] != null) until(() -> t[2].equals(toast()));
        }
        until(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.doneSuccess), toast());
        // 5000 minus the 100 withdrawn in the last try.
        assertEquals(4900.0, member.balance, 0.001);
    }

    /**
     * Without cards, Next is refused with the no-card toast and tapping the card row opens no
     * picker. With two cards, an empty amount, a zero and a lone "." are each refused, and "."
     * gets the same toast as an empty amount. Two taps on the card row must each leave exactly one
     * picker open, and picking index 1 and then index 0 switches the bank shown.
     */
    @Test
    public void theCardAndAmountAreCheckedAndOnePickerOpensAtATime() {
        RechargeActivity none = start(RechargeActivity.class, null);
        click(none, R.id.btn_next);
        assertEquals(none.getString(R.string.toast_bankcard_null), toast());
        click(none, R.id.ll_bankcard);
        // With no card there is nothing to pick, so no picker is shown.
        assertNull(shown(none, SelectBankcardDialogFragment.class));
        card("K1", "中国建设银行");
        card("K2", "招商银行");
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_pay);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        click(recharge, R.id.btn_next);
        assertEquals(recharge.getString(R.string.inputmoney), toast());
        type(recharge, R.id.edt_money, "0");
        click(recharge, R.id.btn_next);
        assertEquals(recharge.getString(R.string.moneymorethanzero), toast());
        type(recharge, R.id.edt_money, ".");
        click(recharge, R.id.btn_next);
        assertEquals(recharge.getString(R.string.inputmoney), toast());
        // The first pass picks index 1, the second card added, and the second pass picks index 0,
        // the first card.
        for (int tap = 0; tap < 2; tap++) {
            click(recharge, R.id.ll_bankcard);
            until(() -> pickers(recharge) == 1);
            // Settling again and then recounting catches a second picker that a late tap could
            // still add.
            TestSupport.settle();
            assertEquals(1, pickers(recharge));
            pick(recharge, 1 - tap);
            assertEquals(tap == 0 ? "招商银行" : "中国建设银行", text(recharge, R.id.tv_bankname));
        }
    }

    /**
     * Idles the main looper, then counts the card pickers attached to the screen. Pickers that are
     * being removed are skipped, so a dismissed one is not counted.
     */
    private static int pickers(RechargeActivity a) {
        idle();
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SelectBankcardDialogFragment && !f.isRemoving()) n++;
        return n;
    }

    /**
     * The coupon list first fills to the member's coupon count, then shows the empty layout after
     * the coupons are cleared and the list refreshes. Next the shared account gets a member id the
     * server does not know. A pull on the coupon screen and on a newly started card list must then
     * each stop the spinner and show "not logged in".
     */
    @Test
    public void couponsListedThenTheEmptyStateAndAFailedPullStopsTheSpinner() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_coupon);
        CouponActivity coupons = next(wallet, CouponActivity.class);
        ListView list = coupons.findViewById(R.id.mListView);
        // Waits both for the coupons to load and for the adapter count to match them; the check
        // after it makes sure the list is not empty.
        until(() -> member.coupons != null && list.getAdapter().getCount() == member.coupons.size());
        assertTrue(list.getAdapter().getCount() > 0);
        assertEquals(View.GONE, coupons.findViewById(R.id.mNoDataLayout).getVisibility());
        member.coupons.clear();
        coupons.onRefresh();
        until(() -> coupons.findViewById(R.id.mNoDataLayout).getVisibility() == View.VISIBLE);
        BankListActivity cards = start(BankListActivity.class, null);
        // Both screens read the member id from this shared account when they refresh, so this one
        // change affects both.
        AccountBean.getInstance().memberId = "nobody";
        for (Activity a : new Activity[]{coupons, cards}) {
            SwipeRefreshLayout spinner = a.findViewById(R.id.mSwipeRefreshLayout);
            // The spinner is turned on by hand because calling onRefresh directly does not turn it
            // on. The check below then shows that the failure path turns it off.
            spinner.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
            until(() -> !spinner.isRefreshing());
            assertEquals("not logged in", toast());
        }
    }
}
