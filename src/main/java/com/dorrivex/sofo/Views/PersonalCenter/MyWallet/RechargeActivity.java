/*
 * Lets the user top up or withdraw wallet money against a bank card, chosen by the "isPay" extra.
 * initContentView reads the extras, binds the views and creates both presenters, then initSet
 * shows the balance hint and preselects the wallet's first card. Tapping the card row asks the
 * bank-list presenter for cards, and its callback opens a picker that replaces the selected card.
 * The next button checks the card and amount, then either calls recharge, whose returned map goes
 * to UnionpayHelper.pay, or asks for a pay password before drawMoney. A result with request code
 * 10 calls getWallet, whose callback runs initSet again.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Bean.WalletBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList.BankListPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList.BankListPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList.BankListView;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge.ReChargePresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge.ReChargePresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge.ReChargeView;
import com.dorrivex.Interface.Widget.DialogFragment.PayPasswordDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBankcardDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.Helper.UnionpayHelper;
import com.dorrivex.sofo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *         充值
 */
public class RechargeActivity extends BaseTitleActivity implements BankListView, ReChargeView, View.OnClickListener {
    private TextView  tv_bankname, tv_cardtype, tv_tobind;
    private EditText edt_money;
    private Button btn_next;
    private LinearLayout ll_bankcard;
    /**
     * True selects top-up, false selects withdrawal; it decides both the title and what next()
     * sends.
     */
    private Boolean isPay;
    private WalletBean walletBean;
    /**
     * Selected card; it stays null until initSet or the picker sets it, and hasBankCard blocks
     * next() while it is null.
     */
    private BankcardBean bankcard = null;
    private BankListPresenter bankListPresenter;
    private ArrayList<BankcardBean> bankcardList;
    private ReChargePresenter presenter;
    private String money;
    private ImageView img_bankicon;

    @Override
    public int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // A missing extra defaults to true, so the screen opens as a top-up.
        isPay = getIntent().getBooleanExtra("isPay", true);
        walletBean = (WalletBean) getIntent().getSerializableExtra("walletBean");
        if (isPay) {
            setTitle(R.string.pay);
        } else {
            setTitle(R.string.withdraw);
        }
        tv_tobind = $(R.id.tv_tobind);
        ll_bankcard = $(R.id.ll_bankcard);
        tv_bankname = $(R.id.tv_bankname);
        tv_cardtype = $(R.id.tv_cardtype);
        img_bankicon = $(R.id.img_bankicon);
        edt_money = $(R.id.edt_money);
        btn_next = $(R.id.btn_next);

        // The card row stays hidden until initSet finds a card, which leaves only the bind link
        // visible.
        ll_bankcard.setVisibility(View.GONE);
        tv_tobind.setOnClickListener(this);
        ll_bankcard.setOnClickListener(this);
        btn_next.setOnClickListener(this);


        presenter = new ReChargePresenterImpl(this);
        bankListPresenter = new BankListPresenterImpl(this);

        initSet();
    }

    /**
     * 初始化设置
     */
    private void initSet() {
        if (walletBean != null) {
            edt_money.setHint(getString(R.string.current_balance) + String.valueOf(walletBean.balance));
            // Only the first card of the wallet is preselected; an empty or null list leaves
            // bankcard as it was, so a rerun from onGetWallet keeps an earlier choice.
            if (walletBean.bank != null && walletBean.bank.size() > 0) bankcard = walletBean.bank.get(0);
            // Once a card exists, the bind link is swapped for the card row.
            if (bankcard != null) {
                tv_tobind.setVisibility(View.GONE);
                ll_bankcard.setVisibility(View.VISIBLE);
                setBankcardItem(bankcard);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tobind:
                startActivity(new Intent(this,AddBankActivity.class));
                break;
            case R.id.btn_next:
                next();
                break;
            case R.id.ll_bankcard:
                bankListPresenter.getCardList();
                break;
        }
    }

    /**
     * Shows the toast itself when no card is selected, so callers only need to stop on false.
     */
    public boolean hasBankCard() {
        boolean result = true;
        if (bankcard == null) {
            ToastHelper.showShort(getString(R.string.toast_bankcard_null));
            result = false;
        }
        return result;
    }

    private void next() {
        if (hasBankCard()) {
            money = edt_money.getText().toString().trim();
            // a lone decimal point, which the amount field lets through, is no amount
            if (TextUtils.isEmpty(money) || ".".equals(money)) {
                ToastHelper.showShort(getString(R.string.inputmoney));
            } else if(0f==Float.valueOf(money)){
                ToastHelper.showShort(getString(R.string.moneymorethanzero));
            }else {
                // A top-up goes straight to the presenter, while a withdrawal must first collect
                // the pay password.
                if (isPay)
                    presenter.recharge(bankcard.CardID, money);
                else showPayPasswordDialog();
            }
        }
    }

    private void showPayPasswordDialog() {
        // The listener reads the bankcard and money fields when the password arrives, so a card
        // picked while the dialog is open would be the one used.
        PayPasswordDialogFragment.show(getSupportFragmentManager(), getString(R.string.pay), money, new PayPasswordDialogFragment.OnGetPwdListener() {
            @Override
            public void onGetPwd(String pwd) {
                presenter.drawMoney(bankcard.CardID, money, pwd);
            }
        });
    }
    private void setBankcardItem(BankcardBean bankcard) {
        tv_bankname.setText(bankcard.bankName);
        // Shows the tail label plus card number on one line and the card type on the next, split
        // by CRLF.
        tv_cardtype.setText(getString(R.string.bankIdTail) + bankcard.card + "\r\n" + bankcard.CardType);
    }

    private void showBankcardListDialog() {
        final SelectBankcardDialogFragment dialogFragment = new SelectBankcardDialogFragment();
        dialogFragment.setItemArray(bankcardList);
        dialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                if (which >= 0) {
                    bankcard = dialogFragment.getItem(which);
                    setBankcardItem(bankcard);
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }
    @Override
    public void onDrawMoney(String msg) {
        ToastHelper.showShort(getString(R.string.doneSuccess));
        // The screen closes only after a successful withdrawal; failures go to onLoadFailure and
        // keep it open.
        finish();
    }

    @Override
    public void onRecharge(HashMap<String, String> data) {
        // The map from the presenter is passed on unchanged to start the payment.
        UnionpayHelper.pay(this, data);
    }

    @Override
    public void onGetWallet(WalletBean data) {
        // A null result keeps the old wallet, but initSet still runs to redraw the hint and card.
        if (data != null) walletBean = data;
        initSet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 refreshes the wallet; other results are ignored here.
        if (requestCode == 10){
            presenter.getWallet();
        }
    }

    @Override
    public void onGetCardList(ArrayList<BankcardBean> data) {
        bankcardList=data;
        // A null or empty list opens no picker and shows no message.
        if(bankcardList!=null && bankcardList.size()>0)showBankcardListDialog();
    }

    @Override
    public void onLoadFailure(String msg) {
        ToastHelper.showShort(msg);
    }
}
