/*
 * Shows the user's addresses in a pull-to-refresh list and handles set-default, edit, delete and
 * add. The list is fetched when the screen is built, on pull-to-refresh, and when the add or edit
 * screen returns RESULT_OK with REQUEST_CODE. Every action goes through one presenter. Its success
 * callbacks carry no item, so the targets are kept in changeAddress and deleteAddress between
 * request and reply, and the adapter is then updated in place.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.AddressAdapter;
import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List.AddressPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List.IAddressPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List.IAddressView;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class AddressListActivity extends BaseTitleActivity implements IAddressView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used for both the add and edit launches, so one check in onActivityResult covers both.
     */
    public static final int REQUEST_CODE = 1024;

    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AddressAdapter addressAdapter;
    private IAddressPresenter addressPresenter;

    //当前改变的Address
    private AddressBean changeAddress;
    //当前删除的Address
    private AddressBean deleteAddress;

    @Override
    public int getContentView() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mListView = $(R.id.mListView);
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);

        initListView();

        addressPresenter = new AddressPresenterImpl(this);
        // Called after initListView so the adapter exists when onGetAddressSuccess fills it.
        addressPresenter.getAddressList();

        setImageMenu(R.mipmap.add, getAddListener());
    }

    private View.OnClickListener getAddListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAddAddressActivity();
            }
        };
    }

    /**
     * Launched for a result so that a successful save reloads the list.
     */
    private void gotoAddAddressActivity() {
        Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void initListView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);

        addressAdapter = new AddressAdapter(this);
        addressAdapter.setDeleteClickListener(getDeleteClickListener());
        addressAdapter.setEditClickListener(getEditClickListener());
        addressAdapter.setDefaultClickListener(getDefaultClickListener());
        mListView.setAdapter(addressAdapter);
    }

    /**
     * Tapping an address that is already default sends no request; otherwise the tapped bean is
     * kept for onSetAddressStatusSuccess.
     */
    private OnAdapterClickListener<AddressBean> getDefaultClickListener() {
        return new OnAdapterClickListener<AddressBean>() {
            @Override
            public void onClick(AddressBean addressBean) {
                if (!addressBean.isDefault()) {
                    changeAddress = addressBean;
                    addressPresenter.setAddressStatus(addressBean);
                }
            }
        };
    }

    private OnAdapterClickListener<AddressBean> getEditClickListener() {
        return new OnAdapterClickListener<AddressBean>() {
            @Override
            public void onClick(AddressBean addressBean) {
                gotoAddressEditActivity(addressBean);
            }
        };
    }

    /**
     * The whole bean travels as an extra, and the edit screen reads it back with
     * getSerializableExtra under the same key.
     */
    private void gotoAddressEditActivity(AddressBean addressBean) {
        Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
        intent.putExtra("AddressBean", addressBean);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private OnAdapterClickListener<AddressBean> getDeleteClickListener() {
        return new OnAdapterClickListener<AddressBean>() {
            @Override
            public void onClick(AddressBean addressBean) {
                // Stored before the dialog opens because the confirm callback gets no item. Only
                // one pending delete is tracked, and a later delete click overwrites it.
                deleteAddress = addressBean;
                showDeleteAddressDialog();
            }
        };
    }

    /**
     * Only a confirm sends the delete; a cancel leaves deleteAddress set until the next delete tap
     * replaces it.
     */
    private void showDeleteAddressDialog() {
        PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.dialog_delete_address), new OnPromptDialogListener() {

            @Override
            public boolean onDialogClick(boolean isConfirm) {
                if (isConfirm) {
                    addressPresenter.deleteAddress(deleteAddress);
                }
                return true;
            }
        });
    }

    @Override
    public void onDeleteAddressSuccess() {
        // Removes the remembered item locally instead of reloading, then clears the reference.
        addressAdapter.deleteDate(deleteAddress);
        deleteAddress = null;
    }

    @Override
    public void onDeleteAddressFailure(String message) {
        // On failure deleteAddress is kept and the list is left unchanged.
        ToastHelper.showShort(message);
    }

    @Override
    public void onGetAddressSuccess(ArrayList<AddressBean> addressList) {
        // Both load callbacks stop the refresh indicator, so it never stays on after a pull,
        // whether the load works or fails.
        mSwipeRefreshLayout.setRefreshing(false);
        addressAdapter.setData(addressList);
    }

    @Override
    public void onGetAddressFailure(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.showShort(message);
    }

    @Override
    public void onSetAddressStatusSuccess() {
        // changeAddress can be null here if the reply to an earlier tap already cleared it, so the
        // adapter is only updated when a target remains.
        if (changeAddress != null) {
            addressAdapter.setDefault(changeAddress);
            changeAddress = null;
        }
    }

    @Override
    public void onSetAddressStatusFailure(String message) {
        // changeAddress is not cleared here, so the list keeps its old default mark.
        ToastHelper.showShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another code or a cancel, such as leaving the child screen with back, cause
        // no reload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            addressPresenter.getAddressList();
        }
    }

    @Override
    public void onRefresh() {
        // The indicator started by the gesture is turned off by onGetAddressSuccess or
        // onGetAddressFailure.
        addressPresenter.getAddressList();
    }
}
