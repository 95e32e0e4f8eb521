/*
 * Shows the user's bank cards in a pull-to-refresh list. The first load starts from
 * initContentView after init has wired the refresh listener and the adapter. Each pull calls the
 * same presenter.getCardList. Both onGetCardList and onLoadFailure stop the spinner. The menu icon
 * opens AddBankActivity to bind a new card.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.BankListAdapter;
import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList.BankListPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList.BankListPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList.BankListView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class BankListActivity extends BaseTitleActivity implements BankListView, SwipeRefreshLayout.OnRefreshListener,
        OnDataChangeListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ListView mListView;

    private BankListAdapter adapter;

    private BankListPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_banklist;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setTitle(R.string.mybankcard);
        // The add icon opens the bind form on top of this list, and this list stays on the back
        // stack.
        setImageMenu(R.mipmap.card_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BankListActivity.this, AddBankActivity.class));
            }
        });
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);

        presenter = new BankListPresenterImpl(this);

        // Must run before getCardList so the adapter exists when the first result arrives.
        init();

        presenter.getCardList();
    }

    private void init() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        adapter = new BankListAdapter(this);
        mListView.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        presenter.getCardList();
    }

    @Override
    public void onGetCardList(ArrayList<BankcardBean> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The result replaces the adapter's content directly, with no check for null or an empty
        // list.
        adapter.setData(data);
    }

    @Override
    public void onLoadFailure(String message) {
        // A failure keeps whatever list is already shown and only stops the spinner.
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
    }




    /*******************************************OnDataChangeListener*****************************************/

    @Override
    public void onDataChagne(boolean isEmpty) {

    }
}
