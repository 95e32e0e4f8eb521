/*
 * Wallet home screen. It loads the balance and bound cards through the presenter and sends taps to
 * card binding, the card list, coupons, or RechargeActivity in pay or withdraw mode. It starts in
 * the "bind a card" state, and onGetWallet switches to the card row only when the wallet lists at
 * least one card. The last WalletBean received is stored in walletBean and passed to
 * RechargeActivity, so that extra is null until the first load arrives.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Bean.WalletBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.MyWalletPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.MyWalletPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.MyWalletView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class MyWalletActivity extends BaseTitleActivity implements
        MyWalletView, View.OnClickListener {
    private TextView tv_tobind;
    private TextView tv_balance;
    private LinearLayout ll_bankcard;
    private TextView tv_withdraw;
    private TextView tv_pay;
    private TextView tv_bankname;
    private TextView tv_cardtype;
    private ImageView img_bankicon;
    private TextView tv_coupon;

    private MyWalletPresenter presenter;
    private WalletBean walletBean;

    @Override
    public int getContentView() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.myWallet);
        tv_tobind = $(R.id.tv_tobind);
        tv_balance = $(R.id.tv_balance);
        ll_bankcard = $(R.id.ll_bankcard);
        tv_withdraw = $(R.id.tv_withdraw);
        tv_pay = $(R.id.tv_pay);
        tv_bankname = $(R.id.tv_bankname);
        tv_cardtype = $(R.id.tv_cardtype);
        img_bankicon = $(R.id.img_bankicon);
        tv_coupon = $(R.id.tv_coupon);

        tv_tobind.setOnClickListener(this);
        ll_bankcard.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);

        // This is the starting state; only a wallet with a card switches it, and nothing switches
        // it back.
        tv_tobind.setVisibility(View.VISIBLE);
        ll_bankcard.setVisibility(View.GONE);

        presenter = new MyWalletPresenterImpl(this);
        presenter.getWallet();
    }


    @Override
    public void onClick(View v) {
        // One intent is filled according to the tapped view's id and started after the switch.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.tv_tobind:
                intent.setClass(this, AddBankActivity.class);
                break;
            case R.id.tv_withdraw:
                intent.setClass(this, RechargeActivity.class);
                intent.putExtra("walletBean", walletBean);
                // One RechargeActivity serves both buttons, and isPay selects pay (true) or
                // withdraw (false).
                intent.putExtra("isPay", false);
                break;
            case R.id.tv_pay:
                intent.setClass(this, RechargeActivity.class);
                intent.putExtra("walletBean", walletBean);
                intent.putExtra("isPay", true);
                break;
            case R.id.tv_coupon:
                intent.setClass(this, CouponActivity.class);
                break;
            case R.id.ll_bankcard:
                intent.setClass(this, BankListActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }


    @Override
    public void onGetWallet(WalletBean data) {
        BankcardBean bean = null;
        // Only the first card in data.bank is shown. For example, with three cards the row shows
        // the first card's bank and number.
        if (data.bank!=null && data.bank.size()>0) {
            bean = data.bank.get(0);
        }

        if (bean != null) {
            tv_tobind.setVisibility(View.GONE);
            ll_bankcard.setVisibility(View.VISIBLE);
            setBankcardItem(bean);
        }
        this.walletBean = data;
        // The balance is shown as received with a yuan sign in front, so a balance of 12.5 reads
        // ¥12.5.
        tv_balance.setText("¥" + data.balance);
    }

    private void setBankcardItem(BankcardBean bankcard) {
        tv_bankname.setText(bankcard.bankName);
        // Joins the tail label, the card value, a space and the card type into one line of text.
        tv_cardtype.setText(getString(R.string.bankIdTail) + bankcard.card + " " + bankcard.CardType);
    }

    @Override
    public void onLoadFailure(String message) {
        ToastHelper.showShort(message);
    }
}
