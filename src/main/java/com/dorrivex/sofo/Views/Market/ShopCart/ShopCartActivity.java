/*
 * Displays the shopping cart as a list loaded through the presenter, and switches between a
 * checkout mode and an edit mode. Presenter callbacks for loading, deleting and saving update the
 * adapter, and refreshPriceView then recomputes the total and count shown in the bottom control
 * bar. In edit mode the bottom button deletes the selected products and the title menu saves the
 * edited list. Leaving edit mode restores the checkout button. Pull-to-refresh and a successful
 * return from order creation both reload the cart.
 */
package com.dorrivex.sofo.Views.Market.ShopCart;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.ShopCartAdapter;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.Market.Order.ShopCart.IShopCartPresenter;
import com.dorrivex.Interface.Views.Market.Order.ShopCart.IShopCartView;
import com.dorrivex.Interface.Views.Market.Order.ShopCart.ShopCartPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class ShopCartActivity extends BaseTitleActivity implements IShopCartView,
		View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnDataChangeListener {
	private ListView mListView;
	private CheckBox mFullCheckBox;
	private TextView mPriceTextView;
	private TextView mBalanceTextView;

	private ShopCartAdapter shopCartAdapter;
	private IShopCartPresenter shopCartPresenter;
	private View mNoDataLayout;
	/**
	 * Tags the order-creation request, so onActivityResult reloads the cart only for that result.
	 */
	private static final int REQUEST_CODE = 0x400;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private View mControlLayout;

	@Override
	public int getContentView() {
		return R.layout.activity_shop_cat;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mListView = $(R.id.mListView);
		mFullCheckBox = $(R.id.mFullCheckBox);
		mPriceTextView = $(R.id.mPriceTextView);
		mBalanceTextView = $(R.id.mBalanceTextView);
		mNoDataLayout = $(R.id.mNoDataLayout);
		mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
		mControlLayout = $(R.id.mControlLayout);

		mFullCheckBox.setOnClickListener(this);
		shopCartAdapter = new ShopCartAdapter(this);
		shopCartAdapter.setDataChangeListener(this);
		mListView.setAdapter(shopCartAdapter);
		mListView.setOnItemClickListener(this);

		// The presenter is created after the adapter is attached, because its cart callbacks write
		// straight into the adapter.
		shopCartPresenter = new ShopCartPresenterImpl(this);
		shopCartPresenter.getCart();

		mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
		mSwipeRefreshLayout.setOnRefreshListener(this);

	}

	/**
	 * Returns to checkout mode. With an empty cart the control bar and the title menu are hidden.
	 * Otherwise the bottom button submits the order and the menu offers editing.
	 */
	private void showEditTextMenuText() {
		shopCartAdapter.setIsEdit(false);
		if (shopCartAdapter.isEmpty()) {
			mControlLayout.setVisibility(View.GONE);
			hideTextMenu();
		}else {
			mControlLayout.setVisibility(View.VISIBLE);

			mPriceTextView.setVisibility(View.VISIBLE);
			mBalanceTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitOrder();
				}
			});

			setTextMenu(R.string.edit, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showSaveTextMenuText();
				}
			});

			// This call also restores the balance text that edit mode replaced with the delete
			// label. refreshPriceView rewrites that text only when the adapter is not in edit
			// mode, so setIsEdit(false) must run first.
			refreshPriceView();
		}

	}

	/**
	 * Only the selected products go to the order screen. With none selected a toast is shown and
	 * nothing starts.
	 */
	private void submitOrder() {
		ArrayList<ShopCartProductBean> shopCartProductBeans = shopCartAdapter.getSelected();
		if (shopCartProductBeans.isEmpty()) {
			ToastHelper.showShort(getString(R.string.toast_shop_cart_selected_space));
		}else {
			Intent intent = new Intent(this, CreateOrderActivity.class);
			// The list is passed as a Serializable extra under this key, so the order screen must
			// read the same key.
			intent.putExtra("ShopCartProductBean", shopCartProductBeans);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	/**
	 * Enters edit mode. The price is hidden but keeps its space, the bottom button deletes the
	 * selected products, and the menu's finish action saves the whole list.
	 */
	private void showSaveTextMenuText() {
		shopCartAdapter.setIsEdit(true);
		mPriceTextView.setVisibility(View.INVISIBLE);
		mBalanceTextView.setText(R.string.delete);
		mBalanceTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteProducts();
			}
		});
		setTextMenu(R.string.finish, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveProducts();
			}
		});
	}

	/**
	 * An empty list is not sent to the presenter. The screen just leaves edit mode, since there is
	 * nothing to save.
	 */
	private void saveProducts() {
		ArrayList<ShopCartProductBean> data = shopCartAdapter.getData();
		if (!data.isEmpty()){
			shopCartPresenter.saveProducts(data);
		}else {
			showEditTextMenuText();
		}
	}

	private void deleteProducts() {
		// Does nothing when no product is selected. The adapter is changed only later, in
		// deleteProductsSuccess.
		ArrayList<ShopCartProductBean> data = shopCartAdapter.getSelected();
		if (!data.isEmpty())
			shopCartPresenter.deleteProducts(data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mFullCheckBox: {
				changeSelect();
			}
			break;
		}
	}

	private void changeSelect() {
		boolean checked = mFullCheckBox.isChecked();
		shopCartAdapter.setAllSelect(checked);
		refreshPriceView();
	}


	/**
	 * Stops the refresh spinner, shows the error and hands null to the adapter. refreshPriceView
	 * then shows or hides the control bar according to whether the adapter is empty.
	 */
	@Override
	public void onGetCartFailure(String message) {
		mSwipeRefreshLayout.setRefreshing(false);
		ToastHelper.showShort(message);
		shopCartAdapter.setData(null);
		refreshPriceView();
	}

	@Override
	public void onGetCartSuccess(ArrayList<ShopCartProductBean> data) {
		mSwipeRefreshLayout.setRefreshing(false);
		shopCartAdapter.setData(data);
		showEditTextMenuText();
	}

	/**
	 * The selection is removed locally only after the server call succeeds. If that leaves the
	 * cart empty, edit mode ends and the title menu is hidden.
	 */
	@Override
	public void deleteProductsSuccess() {
		shopCartAdapter.deleteSelected();
		refreshPriceView();

		if (shopCartAdapter.isEmpty()){
			showEditTextMenuText();
			hideTextMenu();
		}
	}

	@Override
	public void deleteProductsFailure(String message) {
		ToastHelper.showShort(message);
	}

	@Override
	public void saveProductsSuccess() {
		showEditTextMenuText();
	}

	@Override
	public void saveProductsFailure(String message) {
		ToastHelper.showShort(message);
	}

	/**
	 * Toggling a row keeps the select-all box in sync with the adapter. Totals are recomputed only
	 * outside edit mode, where the price is visible.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		shopCartAdapter.toggleSelectPosition(position);

		mFullCheckBox.setChecked(shopCartAdapter.isAllSelected());

		if (!shopCartAdapter.isEdit())
			refreshPriceView();
	}

	private void refreshPriceView() {
		if (shopCartAdapter.isEmpty()){
			mControlLayout.setVisibility(View.GONE);
		}else {
			mControlLayout.setVisibility(View.VISIBLE);
			// This must run before the getters so that they read totals for the current selection.
			shopCartAdapter.refreshNumberAndPrice();
			double totalPrice = shopCartAdapter.getTotalPrice();
			int productNumber = shopCartAdapter.getProductNumber();
			mPriceTextView.setText(getString(R.string.format_total_price, totalPrice));
			// In edit mode the button keeps its delete label.
			if (!shopCartAdapter.isEdit())
				mBalanceTextView.setText(getString(R.string.format_balance, productNumber));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reloads the cart only when the order screen reports RESULT_OK, so the list reflects the
		// server's current contents.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			shopCartPresenter.getCart();
		}
	}

	@Override
	public void onRefresh() {
		shopCartPresenter.getCart();
	}

	/**
	 * Called by the adapter with its emptiness. Shows the no-data layout when there is nothing to
	 * list.
	 */
	@Override
	public void onDataChagne(boolean isEmpty) {
		mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}
}
