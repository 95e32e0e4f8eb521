/*
 * Lists sales-center entries fetched through the presenter and opens MarketDetailActivity for the
 * entry a user taps. initContentView only wires up the list, adapter and presenter. The fetch
 * waits until BaseFragment calls onLazyLoad. On success the adapter data is replaced; on failure
 * the message is shown as a toast.
 */
package com.dorrivex.sofo.Views.BrandInformation.SalesCenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.SalesCenterAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.SalesCenterBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.BrandInformation.SalesCenter.ISalesCenterPresenter;
import com.dorrivex.Interface.Views.BrandInformation.SalesCenter.ISalesCenterView;
import com.dorrivex.Interface.Views.BrandInformation.SalesCenter.SalesCenterPresenterImpl;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

/**
 * 行销中心
 */
public class SalesCenterFragment extends BaseFragment implements ISalesCenterView, AdapterView.OnItemClickListener {

	private SalesCenterAdapter mAdapter;
	private ListView mListView;
	private ISalesCenterPresenter salesCenterPresenter;

	@Override
	public int getContentView() {
		return R.layout.fragment_sales_center;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mListView = $(R.id.mListView);

		mAdapter = new SalesCenterAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		salesCenterPresenter = new SalesCenterPresenterImpl(this);
	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();
		salesCenterPresenter.marketCenter();
	}

	@Override
	public void marketCenterFailure(String message) {
		ToastHelper.showShort(message);
	}

	@Override
	public void marketCenterSuccess(ArrayList<SalesCenterBean> data) {
		// setData replaces the list, so a repeated load shows fresh entries rather than appending
		// them to the old ones.
		mAdapter.setData(data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SalesCenterBean salesCenterBean = mAdapter.getItem(position);

		gotoMarketDetailActivity(salesCenterBean);
	}

	private void gotoMarketDetailActivity(SalesCenterBean salesCenterBean) {
		Intent intent = new Intent(getActivity(), MarketDetailActivity.class);
		// The key must match the one MarketDetailActivity reads with getSerializableExtra.
		intent.putExtra("SalesCenterBean", salesCenterBean);
		startActivity(intent);
	}
}
