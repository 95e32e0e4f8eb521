/*
 * Backs a shopping-cart list where each row shows a product with a select box, image, name,
 * colour/type, price and quantity. Selection flags live on the ShopCartProductBean items
 * themselves. The adapter keeps running totals in productNumber and totalPrice:
 * toggleSelectPosition, refreshNumberAndPrice and setAllSelect recompute them, and deleteSelected
 * decrements them. In edit mode each row swaps its quantity label for plus/minus controls, and the
 * row's ViewHolder changes the bean's quantity directly, so refreshNumberAndPrice must run
 * afterwards for the totals to reflect it.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class ShopCartAdapter extends BaseListAdapter<ShopCartProductBean, ShopCartAdapter.ViewHolder> {
    /**
     * Edit mode, in which rows show the editable quantity controls instead of the "x n" label.
     */
    private boolean isEdit;
    /**
     * Sum of quantities and sum of price times quantity over selected items. These are valid only
     * as of the last recompute or deletion and are not updated by quantity changes made in the
     * rows.
     */
    private int productNumber;
    private double totalPrice;
    /**
     * When false, rows hide their select checkbox, but the items keep their selection flags.
     */
    private boolean selectable = true;

    public ShopCartAdapter(Context context) {
        super(context);
    }

    public ShopCartAdapter(Context context, ArrayList<ShopCartProductBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final ShopCartProductBean item = getItem(i);

        holder.mSelectCheckBox.setChecked(item.isSelected);
        holder.mImageView.setImageUrl(item.ProImage, ImageLoaderHelper.getInstance());
        holder.mNameTextView.setText(item.ProName);
        holder.mColorTypeTextView.setText(ContextHelper.getString(R.string.format_color_type, item.name));
        holder.mPriceTextView.setText(StringHelper.formatPrice(item.getPrice()));
        holder.mSelectCheckBox.setVisibility(selectable ? View.VISIBLE : View.GONE);

        if (isEdit) {
            holder.mEditLayout.setVisibility(View.VISIBLE);
            holder.mNumberTextView.setVisibility(View.INVISIBLE);

            // The bean is stored on the quantity field so the static ViewHolder's plus/minus
            // handler can reach the item the row currently shows. Rebinding a reused row replaces
            // it.
            holder.mNumberEditText.setTag(item);
            holder.mNumberEditText.setText(String.valueOf(item.quantity));
        } else {
            holder.mEditLayout.setVisibility(View.INVISIBLE);
            holder.mNumberTextView.setVisibility(View.VISIBLE);
            // For example, a quantity of 2 shows as "x 2".
            holder.mNumberTextView.setText(String.format("x %s", item.quantity));
        }
    }

    /**
     * A null item changes nothing.
     */
    public void toggleSelectPosition(int i) {
        ShopCartProductBean bean = getItem(i);
        if (bean != null) {
            bean.isSelected = !bean.isSelected;
            refreshNumberAndPrice();
            notifyDataSetChanged();
        }
    }

    public void refreshNumberAndPrice() {
        productNumber = 0;
        totalPrice = 0;
        // Worked example: selected items priced 10.0 × 2 and 5.0 × 1 give productNumber 3 and
        // totalPrice 25.0. Unselected items add nothing, and an empty list leaves both at zero.
        for (int i = 0; i < getCount(); i++) {
            ShopCartProductBean item = getItem(i);
            if (item.isSelected) {
                productNumber += item.quantity;
                totalPrice += item.getPrice() * item.quantity;
            }
        }
    }

    /**
     * Sets every item's flag to the given value and recomputes the totals in the same pass, so
     * passing false ends with both totals at zero.
     */
    public void setAllSelect(boolean isAllSelected) {
        productNumber = 0;
        totalPrice = 0;

        for (int i = 0, count = getCount(); i < count; i++) {
            ShopCartProductBean item = getItem(i);
            item.isSelected = isAllSelected;

            if (item.isSelected) {
                productNumber += item.quantity;
                totalPrice += item.getPrice() * item.quantity;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    public boolean isAllSelected() {
        for (int i = 0, count = getCount(); i < count; i++) {
            ShopCartProductBean item = getItem(i);
            if (!item.isSelected) {
                return false;
            }
        }
        return true;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public ArrayList<ShopCartProductBean> getSelected() {
        ArrayList<ShopCartProductBean> selected = new ArrayList<>();

        for (int i = 0, count = getCount(); i < count; i++) {
            ShopCartProductBean item = getItem(i);
            if (item.isSelected) {
                selected.add(item);
            }
        }

        return selected;
    }

    public void deleteSelected() {
        // Walks from the last position down so that any removal by deleteDate leaves the positions
        // still to visit unchanged. Totals are reduced by each removed item rather than
        // recomputed, so they stay right only if they matched the selection before the call.
        for (int i = getCount() - 1; i >= 0; i--) {
            ShopCartProductBean item = getItem(i);
            if (item.isSelected) {
                productNumber -= item.quantity;
                totalPrice -= item.quantity * item.getPrice();
                deleteDate(item);
            }
        }

        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public int getProductNumber() {
        return productNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public static class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        public CheckBox mSelectCheckBox = $(R.id.mSelectCheckBox);
        public NetworkImageView mImageView = $(R.id.mImageView);
        public TextView mNameTextView = $(R.id.mNameTextView);
        public TextView mColorTypeTextView = $(R.id.mColorTypeTextView);
        public TextView mPriceTextView = $(R.id.mPriceTextView);
        public TextView mNumberTextView = $(R.id.mNumberTextView);

        public View mEditLayout = $(R.id.mEditLayout);
        public TextView mNumberEditText = $(R.id.mNumberEditText);

        public ViewHolder(Context context) {
            this(context, R.layout.view_shop_cart);
        }

        public ViewHolder(Context context, int layoutResID) {
            super(context, layoutResID);

            $(R.id.mMinusTextView).setOnClickListener(this);
            $(R.id.mPlusTextView).setOnClickListener(this);

            // Shown in place of the product picture until the network image is set.
            mImageView.setDefaultImageResId(R.mipmap.no_picture);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.mMinusTextView) {
                changeNumber(-1);
            } else if (id == R.id.mPlusTextView) {
                changeNumber(1);
            }
        }

        /**
         * Applies a delta of -1 or +1 to the number shown in the field, checking stock first, then
         * MaxBuy, then that the result stays above zero. Example: with 3 shown and stock 3, plus
         * gives 4 and only the stock toast appears; with 1 shown, minus gives 0 and nothing
         * changes. Only a value that passes every check is written to bean.quantity and to the
         * field.
         */
        private void changeNumber(int number) {
            ShopCartProductBean bean = (ShopCartProductBean) mNumberEditText.getTag();
            // Integer.parseInt throws NumberFormatException if the field text is not a whole
            // number.
            int n = Integer.parseInt(mNumberEditText.getText().toString()) + number;

            if (n > bean.stock) {
                ToastHelper.showShort(ContextHelper.getString(R.string.format_number_stock, bean.stock));
            } else if (n > bean.MaxBuy) {
                ToastHelper.showShort(ContextHelper.getString(R.string.format_number_max_buy, bean.MaxBuy));
            } else if (n > 0) {
                bean.quantity = n;
                mNumberEditText.setText(String.valueOf(n));
            }
        }
    }
}
