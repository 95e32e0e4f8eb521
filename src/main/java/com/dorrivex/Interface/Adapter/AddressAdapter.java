/*
 * Binds a list of saved addresses to rows that show the consignee, phone, full address and a
 * default marker, and routes each row's edit, delete and default taps to listeners supplied by the
 * caller. Each action view is tagged with the row's bean at bind time, so a listener reading the
 * clicked view's tag sees the address now shown there. setDefault keeps at most one bean flagged
 * as default and redraws the list.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class AddressAdapter extends BaseListAdapter<AddressBean, AddressAdapter.ViewHolder>{
    /**
     * Held in a field and copied onto the default view when each ViewHolder is built, like the
     * edit and delete listeners.
     */
    private OnAdapterClickListener<AddressBean> defaultClickListener;

    public AddressAdapter(Context context) {
        super(context);
    }

    public AddressAdapter(Context context, ArrayList<AddressBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.view_address);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Rows are recycled, so every field and tag is rewritten here; skipping one would leave
        // the previous address's value on the reused view.
        AddressBean addressBean = getItem(i);
        viewHolder.mConsigneeTextView.setText(addressBean.name);
        viewHolder.mPhoneTextView.setText(addressBean.phone);
        viewHolder.mAddressTextView.setText(addressBean.getAddress());
        // The selected state drives the look of the default marker; it is set from the bean on
        // every bind, not toggled in place.
        viewHolder.mDefaultTextView.setSelected(addressBean.isDefault());
        viewHolder.mEditTextView.setTag(addressBean);
        viewHolder.mDeleteTextView.setTag(addressBean);
        viewHolder.mDefaultTextView.setTag(addressBean);
    }

    /**
     * Set this before the list creates its rows: a holder copies the listener's value when it is
     * constructed and never reads the field again.
     */
    public void setDefaultClickListener(OnAdapterClickListener<AddressBean> defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView mConsigneeTextView =  $(R.id.mConsigneeTextView);
        public TextView mPhoneTextView =  $(R.id.mPhoneTextView);
        public TextView mAddressTextView =  $(R.id.mAddressTextView);
        public TextView mDefaultTextView =  $(R.id.mDefaultTextView);
        public TextView mEditTextView = $(R.id.mEditTextView);
        public TextView mDeleteTextView = $(R.id.mDeleteTextView);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            // These read the adapter's listener fields once, so holders built while a field is
            // still null keep a null click listener.
            mEditTextView.setOnClickListener(editClickListener);
            mDeleteTextView.setOnClickListener(deleteClickListener);
            mDefaultTextView.setOnClickListener(defaultClickListener);
        }
    }

    /**
     * Compares by identity, so only the exact instance passed in becomes default and every other
     * item is cleared; with items A, B, C and setDefault(B), A and C get false and B gets true.
     * Passing null or an object not in the list clears the flag on all items.
     */
    public void setDefault(AddressBean changeAddress) {
        for (int i = getCount()-1; i >= 0; i--) {
            AddressBean item = getItem(i);
            item.setDefault(changeAddress == item);
        }
        // One redraw after the loop updates every marker together.
        notifyDataSetChanged();
    }

    private OnAdapterClickListener<AddressBean> deleteClickListener;

    /**
     * Takes effect only for holders created after this call, for the same reason as
     * setDefaultClickListener.
     */
    public void setDeleteClickListener(OnAdapterClickListener<AddressBean> deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    private OnAdapterClickListener<AddressBean> editClickListener;

    public void setEditClickListener(OnAdapterClickListener<AddressBean> editClickListener) {
        this.editClickListener = editClickListener;
    }
}
